/*
 * Holds five nullable flags, one per length range, that Gson reads from and writes to JSON under
 * the PascalCase keys given in SerializedName. Predicate carries one of these as its Durations
 * filter group. Each getter and setter only reads or stores its field, and nothing checks that the
 * flags agree with each other.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Durations {

    /**
     * The fields are Boolean wrappers rather than primitives, so a missing key stays null instead
     * of becoming false. With default Gson settings a null field is also left out when the object
     * is written back to JSON.
     */
    @SerializedName("LessThanSixty")
    @Expose
    private Boolean lessThanSixty;
    @SerializedName("SixtyToNinety")
    @Expose
    private Boolean sixtyToNinety;
    @SerializedName("NinetyToTwoHrs")
    @Expose
    private Boolean ninetyToTwoHrs;
    @SerializedName("TwoToThreeHrs")
    @Expose
    private Boolean twoToThreeHrs;
    @SerializedName("MoreThanThreeHrs")
    @Expose
    private Boolean moreThanThreeHrs;

    public Boolean getLessThanSixty() {
        return lessThanSixty;
    }

    public void setLessThanSixty(Boolean lessThanSixty) {
        this.lessThanSixty = lessThanSixty;
    }

    public Boolean getSixtyToNinety() {
        return sixtyToNinety;
    }

    public void setSixtyToNinety(Boolean sixtyToNinety) {
        this.sixtyToNinety = sixtyToNinety;
    }

    public Boolean getNinetyToTwoHrs() {
        return ninetyToTwoHrs;
    }

    public void setNinetyToTwoHrs(Boolean ninetyToTwoHrs) {
        this.ninetyToTwoHrs = ninetyToTwoHrs;
    }

    public Boolean getTwoToThreeHrs() {
        return twoToThreeHrs;
    }

    public void setTwoToThreeHrs(Boolean twoToThreeHrs) {
        this.twoToThreeHrs = twoToThreeHrs;
    }

    public Boolean getMoreThanThreeHrs() {
        return moreThanThreeHrs;
    }

    public void setMoreThanThreeHrs(Boolean moreThanThreeHrs) {
        this.moreThanThreeHrs = moreThanThreeHrs;
    }

}
