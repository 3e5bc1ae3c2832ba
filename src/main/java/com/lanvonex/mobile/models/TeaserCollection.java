/*
 * Holds one teaser collection's id, page size, style, server-provided title, page and logo data,
 * provider details and the remembered first position. It is compared by id alone and parceled for
 * state saving. The attached carousel view is neither parceled nor copied, so both the copy and
 * parcel constructors leave it null until setAdapter is called again.
 */
package com.lanvonex.mobile.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.carousel.TeaserCarouselView;

public class TeaserCollection implements Parcelable, MarqueeViewHolder.SavedPositionProvider {

  public static final int STYLE_MARQUEE = 0;
  /**
   * Values for mStyle, which can change after construction through setStyle.
   */
  public static final int STYLE_CARROUSEL = 1;

  private final String mId;
  private final int mPerPage;
  private int mStyle;
  private TeaserCarouselView mAdapter;
  private String mTitle;
  /**
   * Defaults to 0 and is exposed to the marquee view holder through SavedPositionProvider.
   */
  private int mSavedFirstPosition = 0;
  private String mPageId;
  private String mLogoToken;
  private String mProviderName;
  private String mProviderLogoToken;

  public TeaserCollection(String id, int perPage, int style) {
    mId = id;
    mPerPage = perPage;
    mStyle = style;
  }

  /**
   * Copies every field except the adapter, so the copy holds no view reference.
   */
  public TeaserCollection(TeaserCollection teaserCollection) {
    mId = teaserCollection.getId();
    mPerPage = teaserCollection.getPerPage();
    mStyle = teaserCollection.getStyle();
    mSavedFirstPosition = teaserCollection.getSavedFirstPosition();
    mTitle = teaserCollection.getTitle();
    mAdapter = null;
    mPageId = teaserCollection.getPageId();
    mLogoToken = teaserCollection.getLogoToken();
    mProviderName = teaserCollection.getProviderName();
    mProviderLogoToken = teaserCollection.getProviderLogoToken();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    // Requires the exact class, so a subclass instance never equals a TeaserCollection.
    if (other == null || TeaserCollection.class != other.getClass()) {
      return false;
    }

    TeaserCollection teaserCollection = (TeaserCollection) other;

    // Equality and hashCode both depend only on mId and dereference it, so two collections with
    // the same id match even if titles or styles differ.
    return this.mId.equals(teaserCollection.mId);
  }

  public TeaserCarouselView getAdapter() {
    return mAdapter;
  }

  public String getId() {
    return mId;
  }

  public String getLogoToken() {
    return mLogoToken;
  }

  public String getPageId() {
    return mPageId;
  }

  public int getPerPage() {
    return mPerPage;
  }

  public String getProviderLogoToken() {
    return mProviderLogoToken;
  }

  public String getProviderName() {
    return mProviderName;
  }

  @Override
  public int getSavedFirstPosition() {
    return mSavedFirstPosition;
  }

  public int getStyle() {
    return mStyle;
  }

  public String getTitle() {
    return mTitle;
  }

  /**
   * Checks mLogoToken from the response, not mProviderLogoToken; null or empty gives false.
   */
  public boolean hasProviderTile() {
    return !TextUtils.isEmpty(mLogoToken);
  }

  @Override
  public int hashCode() {
    return mId.hashCode();
  }

  public void setAdapter(TeaserCarouselView adapter) {
    mAdapter = adapter;
  }

  public void setProviderNameAndLogoToken(String providerName, String providerLogoToken) {
    mProviderName = providerName;
    mProviderLogoToken = providerLogoToken;
  }

  public void setSavedFirstPosition(int savedFirstPosition) {
    mSavedFirstPosition = savedFirstPosition;
  }

  public void setStyle(int style) {
    mStyle = style;
  }

  /**
   * Overwrites only title, page id and logo token; style, saved position and provider fields keep
   * their values.
   */
  public void updateFromTeaserCollectionResponse(TeaserCollectionResponse teaserCollection) {
    mTitle = teaserCollection.getTitle();
    mPageId = teaserCollection.getPagePublicId();
    mLogoToken = teaserCollection.getLogoToken();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the parcel constructor field for field, or
    // values land in the wrong fields.
    dest.writeString(mId);
    dest.writeInt(mPerPage);
    dest.writeInt(mStyle);
    dest.writeString(mTitle);
    dest.writeInt(mSavedFirstPosition);
    dest.writeString(mPageId);
    dest.writeString(mLogoToken);
    dest.writeString(mProviderName);
    dest.writeString(mProviderLogoToken);
  }

  protected TeaserCollection(Parcel in) {
    mId = in.readString();
    mPerPage = in.readInt();
    mStyle = in.readInt();
    mTitle = in.readString();
    mSavedFirstPosition = in.readInt();
    mPageId = in.readString();
    mLogoToken = in.readString();
    mProviderName = in.readString();
    mProviderLogoToken = in.readString();
    mAdapter = null;
  }

  /**
   * Parcelable lookup point used to rebuild instances through the protected parcel constructor.
   */
  public static final Creator<TeaserCollection> CREATOR = new Creator<TeaserCollection>() {
    @Override
    public TeaserCollection createFromParcel(Parcel source) {
      return new TeaserCollection(source);
    }

    @Override
    public TeaserCollection[] newArray(int size) {
      return new TeaserCollection[size];
    }
  };
}
