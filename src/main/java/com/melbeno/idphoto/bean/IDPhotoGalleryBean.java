package com.melbeno.idphoto.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
/**
 * A photo saved to the app's own gallery: its id (a millisecond timestamp) and the picture
 * as Base64 PNG.
 */
@Entity
public class IDPhotoGalleryBean {
    @Id(autoincrement = true)
    private Long id;
    private String photoId;
    private String pic;

    public IDPhotoGalleryBean(Long id, String photoId, String pic) {
        this.id = id;
        this.photoId = photoId;
        this.pic = pic;
    }

    public IDPhotoGalleryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
