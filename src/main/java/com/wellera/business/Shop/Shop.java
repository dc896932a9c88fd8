/*
 * One shop's data, used three ways: Room stores it as a row, Gson fills it from JSON, and screens
 * pass it to each other as a Parcelable. A field with no annotations uses its own name as both
 * column and key; a ColumnInfo and SerializedName pair maps a camel-case field onto a snake-case
 * name. writeToParcel and CREATOR must keep the same field order and the same read or write call
 * for each field, because a Parcel carries no field names. Primitive fields read as 0 when the
 * JSON lacks them, while boxed ones stay null.
 */
package com.wellera.business.Shop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A shop of the user: the row of shop_table that ShopDao_Impl reads and writes, the Gson model of
 * the shop calls, and the Parcelable "shop" extra. The column names double as the JSON keys.
 * package is the subscription package (TRIAL, FREE, STANDARD or ADVANCED); public, the online
 * shop's published flag, is not stored.
 */
@Entity(tableName = "shop_table")
public final class Shop implements Parcelable {
  private String address;
  private int area;
  /**
   * The Java name is camel case, but the table and the JSON both use wallet_balance.
   */
  @ColumnInfo(name = "wallet_balance")
  @SerializedName("wallet_balance")
  private double walletBalance;
  /**
   * Has no annotation, so the field name serves as both the column and the JSON key.
   */
  private double wellera_credit;
  private double liquid_balance;
  @ColumnInfo(name = "device_count")
  @SerializedName("device_count")
  private int deviceCount;
  @ColumnInfo(name = "referral_code")
  @SerializedName("referral_code")
  private String referralCode;
  /**
   * Boxed, so a missing floor stays null instead of becoming 0; it is parcelled with writeValue
   * for the same reason.
   */
  @ColumnInfo(name = "floor_number")
  @SerializedName("floor_number")
  private Integer floorNumber;
  /**
   * Primitive, so a shop without coordinates reads as 0.0, 0.0.
   */
  private double lat;
  private double lng;
  /**
   * Primary key of shop_table, so at most one row exists per id.
   */
  @PrimaryKey
  private int id;
  private String name;
  /**
   * Boxed and nullable like floorNumber.
   */
  @ColumnInfo(name = "shop_number")
  @SerializedName("shop_number")
  private Integer shopNumber;
  /**
   * Shop type id, the kind of value that Category.shop_types lists.
   */
  private int type;
  private int uid;
  /**
   * Primitive, so a VAT rate missing from the JSON reads as 0.0.
   */
  private double vat_percent;
  /**
   * The field name differs from its logo_url column and JSON key. Code calls getLogo_src, while
   * queries and JSON use logo_url.
   */
  @ColumnInfo(name = "logo_url")
  @SerializedName("logo_url")
  private String logo_src;
  private String created_at;
  private String time;
  /**
   * package is a Java keyword, so the field takes another name and the annotations map it back to
   * the package column and key.
   */
  @ColumnInfo(name = "package")
  @SerializedName("package")
  private String subscriptionPackage;
  private String end_date;
  private String public_number;
  private String facebook;
  private String instagram;
  private String metaDescription;
  private String metaTitle;
  /**
   * Camel case with no annotation, so pickUpPointId is used exactly as written for both the column
   * and the JSON key.
   */
  private Integer pickUpPointId;
  private String sliders;
  private String slug;
  private Integer totalUnread;
  private String twitter;
  private String youtube;
  private String online_shop_created_at;
  private Integer campaign_id;
  private Integer active_order;
  private Integer online_product;
  /**
   * A boxed Double, so a missing total stays null, unlike the primitive balances above.
   */
  private Double total_earning;
  private Integer free_trial;
  /**
   * Ignore keeps this field out of the table, so a shop loaded from Room has null here. public is
   * a Java keyword, hence the field name.
   */
  @Ignore
  @SerializedName("public")
  private Boolean published;

  /**
   * The only constructor, used by Room, by Gson and by CREATOR; every field starts at 0 or null.
   */
  public Shop() {
  }
  /**
   * Plain accessors. Room reaches the private fields through them, matching each accessor to its
   * field by name.
   */
  public String getAddress() { return address; }
  public void setAddress(String address) { this.address = address; }
  public int getArea() { return area; }
  public void setArea(int area) { this.area = area; }
  public double getWalletBalance() { return walletBalance; }
  public void setWalletBalance(double walletBalance) { this.walletBalance = walletBalance; }
  public double getWellera_credit() { return wellera_credit; }
  public void setWellera_credit(double wellera_credit) { this.wellera_credit = wellera_credit; }
  public double getLiquid_balance() { return liquid_balance; }
  public void setLiquid_balance(double liquid_balance) { this.liquid_balance = liquid_balance; }
  public int getDeviceCount() { return deviceCount; }
  public void setDeviceCount(int deviceCount) { this.deviceCount = deviceCount; }
  public String getReferralCode() { return referralCode; }
  public void setReferralCode(String referralCode) { this.referralCode = referralCode; }
  public Integer getFloorNumber() { return floorNumber; }
  public void setFloorNumber(Integer floorNumber) { this.floorNumber = floorNumber; }
  public double getLat() { return lat; }
  public void setLat(double lat) { this.lat = lat; }
  public double getLng() { return lng; }
  public void setLng(double lng) { this.lng = lng; }
  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public Integer getShopNumber() { return shopNumber; }
  public void setShopNumber(Integer shopNumber) { this.shopNumber = shopNumber; }
  public int getType() { return type; }
  public void setType(int type) { this.type = type; }
  public int getUid() { return uid; }
  public void setUid(int uid) { this.uid = uid; }
  public double getVat_percent() { return vat_percent; }
  public void setVat_percent(double vat_percent) { this.vat_percent = vat_percent; }
  public String getLogo_src() { return logo_src; }
  public void setLogo_src(String logo_src) { this.logo_src = logo_src; }
  public String getCreated_at() { return created_at; }
  public void setCreated_at(String created_at) { this.created_at = created_at; }
  public String getTime() { return time; }
  public void setTime(String time) { this.time = time; }
  public String getSubscriptionPackage() { return subscriptionPackage; }
  public void setSubscriptionPackage(String subscriptionPackage) { this.subscriptionPackage = subscriptionPackage; }
  public String getEnd_date() { return end_date; }
  public void setEnd_date(String end_date) { this.end_date = end_date; }
  public String getPublic_number() { return public_number; }
  public void setPublic_number(String public_number) { this.public_number = public_number; }
  public String getFacebook() { return facebook; }
  public void setFacebook(String facebook) { this.facebook = facebook; }
  public String getInstagram() { return instagram; }
  public void setInstagram(String instagram) { this.instagram = instagram; }
  public String getMetaDescription() { return metaDescription; }
  public void setMetaDescription(String metaDescription) { this.metaDescription = metaDescription; }
  public String getMetaTitle() { return metaTitle; }
  public void setMetaTitle(String metaTitle) { this.metaTitle = metaTitle; }
  public Integer getPickUpPointId() { return pickUpPointId; }
  public void setPickUpPointId(Integer pickUpPointId) { this.pickUpPointId = pickUpPointId; }
  public String getSliders() { return sliders; }
  public void setSliders(String sliders) { this.sliders = sliders; }
  public String getSlug() { return slug; }
  public void setSlug(String slug) { this.slug = slug; }
  public Integer getTotalUnread() { return totalUnread; }
  public void setTotalUnread(Integer totalUnread) { this.totalUnread = totalUnread; }
  public String getTwitter() { return twitter; }
  public void setTwitter(String twitter) { this.twitter = twitter; }
  public String getYoutube() { return youtube; }
  public void setYoutube(String youtube) { this.youtube = youtube; }
  public String getOnline_shop_created_at() { return online_shop_created_at; }
  public void setOnline_shop_created_at(String online_shop_created_at) { this.online_shop_created_at = online_shop_created_at; }
  public Integer getCampaign_id() { return campaign_id; }
  public void setCampaign_id(Integer campaign_id) { this.campaign_id = campaign_id; }
  public Integer getActive_order() { return active_order; }
  public void setActive_order(Integer active_order) { this.active_order = active_order; }
  public Integer getOnline_product() { return online_product; }
  public void setOnline_product(Integer online_product) { this.online_product = online_product; }
  public Double getTotal_earning() { return total_earning; }
  public void setTotal_earning(Double total_earning) { this.total_earning = total_earning; }
  public Integer getFree_trial() { return free_trial; }
  public void setFree_trial(Integer free_trial) { this.free_trial = free_trial; }
  /**
   * Named after the JSON key public rather than after the field.
   */
  public Boolean getPublic() { return published; }
  public void setPublic(Boolean published) { this.published = published; }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue puts a type tag before each value, so null Strings and boxed numbers come back as
    // null. Primitives go through writeInt and writeDouble, which write no tag.
    dest.writeValue(address);
    dest.writeInt(area);
    dest.writeDouble(walletBalance);
    dest.writeDouble(wellera_credit);
    dest.writeDouble(liquid_balance);
    dest.writeInt(deviceCount);
    dest.writeValue(referralCode);
    dest.writeValue(floorNumber);
    dest.writeDouble(lat);
    dest.writeDouble(lng);
    // Order matters here. Writing id before lng, for example, would make createFromParcel read
    // id's bytes as lng and shift every later field.
    dest.writeInt(id);
    dest.writeValue(name);
    dest.writeValue(shopNumber);
    dest.writeInt(type);
    dest.writeInt(uid);
    dest.writeDouble(vat_percent);
    dest.writeValue(logo_src);
    dest.writeValue(created_at);
    dest.writeValue(time);
    dest.writeValue(subscriptionPackage);
    dest.writeValue(end_date);
    dest.writeValue(public_number);
    dest.writeValue(facebook);
    dest.writeValue(instagram);
    dest.writeValue(metaDescription);
    dest.writeValue(metaTitle);
    dest.writeValue(pickUpPointId);
    dest.writeValue(sliders);
    dest.writeValue(slug);
    dest.writeValue(totalUnread);
    dest.writeValue(twitter);
    dest.writeValue(youtube);
    dest.writeValue(online_shop_created_at);
    dest.writeValue(campaign_id);
    dest.writeValue(active_order);
    dest.writeValue(online_product);
    dest.writeValue(total_earning);
    dest.writeValue(free_trial);
    // Written even though Room does not store it, so the flag survives when a shop is passed
    // between screens.
    dest.writeValue(published);
  }

  /**
   * Rebuilds a Shop by reading fields in writeToParcel's order. The platform finds this public
   * static CREATOR field to unparcel the type.
   */
  public static final Creator<Shop> CREATOR = new Creator<Shop>() {
    @Override
    public Shop createFromParcel(Parcel in) {
      Shop shop = new Shop();
      // A null class loader is enough here, because String, Integer, Double and Boolean are
      // platform types. A cast fails at runtime if the read order drifts from the write order.
      shop.address = (String) in.readValue(null);
      shop.area = in.readInt();
      shop.walletBalance = in.readDouble();
      shop.wellera_credit = in.readDouble();
      shop.liquid_balance = in.readDouble();
      shop.deviceCount = in.readInt();
      shop.referralCode = (String) in.readValue(null);
      shop.floorNumber = (Integer) in.readValue(null);
      shop.lat = in.readDouble();
      shop.lng = in.readDouble();
      shop.id = in.readInt();
      shop.name = (String) in.readValue(null);
      shop.shopNumber = (Integer) in.readValue(null);
      shop.type = in.readInt();
      shop.uid = in.readInt();
      shop.vat_percent = in.readDouble();
      shop.logo_src = (String) in.readValue(null);
      shop.created_at = (String) in.readValue(null);
      shop.time = (String) in.readValue(null);
      shop.subscriptionPackage = (String) in.readValue(null);
      shop.end_date = (String) in.readValue(null);
      shop.public_number = (String) in.readValue(null);
      shop.facebook = (String) in.readValue(null);
      shop.instagram = (String) in.readValue(null);
      shop.metaDescription = (String) in.readValue(null);
      shop.metaTitle = (String) in.readValue(null);
      shop.pickUpPointId = (Integer) in.readValue(null);
      shop.sliders = (String) in.readValue(null);
      shop.slug = (String) in.readValue(null);
      shop.totalUnread = (Integer) in.readValue(null);
      shop.twitter = (String) in.readValue(null);
      shop.youtube = (String) in.readValue(null);
      shop.online_shop_created_at = (String) in.readValue(null);
      shop.campaign_id = (Integer) in.readValue(null);
      shop.active_order = (Integer) in.readValue(null);
      shop.online_product = (Integer) in.readValue(null);
      // A Double written with writeValue reads back as a Double, or as null if null was written.
      shop.total_earning = (Double) in.readValue(null);
      shop.free_trial = (Integer) in.readValue(null);
      shop.published = (Boolean) in.readValue(null);
      return shop;
    }

    @Override
    public Shop[] newArray(int size) {
      // Used by the platform to allocate Shop arrays when unparcelling arrays of this type.
      return new Shop[size];
    }
  };
}
