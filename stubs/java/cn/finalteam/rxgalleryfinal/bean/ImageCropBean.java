// Replacement for RxGalleryFinal (not served): the picked image, by its local file path.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean {

    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
