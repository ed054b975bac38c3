/*
 * Holds a question for its detail page. Gson fills every field from the API, and Parcelable lets
 * the object be handed to another screen, as QuestionsDetailFragment does when it opens the invite
 * list. Only id, title, description and images travel through the Parcel.
 */
package com.gh.gamecenter.qa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gh.gamecenter.entity.MeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A question as its detail page holds it.
 */
public class QuestionsDetailEntity implements Parcelable {

    @SerializedName("_id")
    private String id;
    private String title;
    private String description;
    private List<String> images = new ArrayList<>();
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("follow_count")
    private int followCount;
    /**
     * Starts as a new MeEntity; when Gson builds the object through the public no-arg constructor
     * and the JSON has no me key, this value stays.
     */
    private MeEntity me = new MeEntity();

    public QuestionsDetailEntity() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them: id, title, description, then images. The
     * counts stay 0, and me keeps the new MeEntity from its initializer.
     */
    protected QuestionsDetailEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        images = in.createStringArrayList();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public MeEntity getMe() {
        return me;
    }

    /**
     * This order must match the Parcel constructor, because a Parcel is read back by position, not
     * by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionsDetailEntity> CREATOR = new Creator<QuestionsDetailEntity>() {
        @Override
        public QuestionsDetailEntity createFromParcel(Parcel in) {
            return new QuestionsDetailEntity(in);
        }

        @Override
        public QuestionsDetailEntity[] newArray(int size) {
            return new QuestionsDetailEntity[size];
        }
    };
}
