package com.melbeno.idphoto.bean;

/**
 * One photo of the app's gallery screen: a copy of an IDPhotoGalleryBean's values.
 */
public class IDPhotoGalleryDataBean {
    private Long id;
    private String photoId;
    private String pic;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
