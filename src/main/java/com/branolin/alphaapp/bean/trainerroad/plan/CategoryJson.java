package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plan's category, parsed with plain Gson from TrainingPlans' categoryJson. The plan screen
 * titles itself with the child category's name.
 */
public class CategoryJson implements Serializable {

    @SerializedName("Child")
    @Expose
    private Child child;

    public Child getChild() {
        return child;
    }

    public static class Child implements Serializable {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
