/*
 * Holds typed references to eight views of the activity_change_social_media_links layout: three
 * link text fields, a save button, a back image and three containers. It also offers static ways
 * to inflate or bind that layout. Each inflate or bind overload that takes no component fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that accepts one.
 * Those overloads pass the layout id to inflateInternal or to the shared bind. The parentless
 * inflate uses a null parent and no attachment.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityChangeSocialMediaLinksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ChangeSocialMediaBack;

  @NonNull
  public final EditText ChangeSocialMediaFBLink;

  @NonNull
  public final LinearLayout ChangeSocialMediaHeadingLayout;

  @NonNull
  public final EditText ChangeSocialMediaInstaLink;

  @NonNull
  public final CardView ChangeSocialMediaMainLayout;

  @NonNull
  public final Button ChangeSocialMediaSave;

  @NonNull
  public final EditText ChangeSocialMediaYTLink;

  /**
   * Unlike the three link fields, this one holds a CardView rather than an EditText. The
   * implementation fills it from slot 4 of its bindings array.
   */
  @NonNull
  public final CardView aboutFB;

  /**
   * Parameters follow the field names sorted with capitals first, which is why aboutFB comes last.
   * The implementation passes its casts in this same order, so the two constructors must change
   * together.
   */
  protected ActivityChangeSocialMediaLinksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ChangeSocialMediaBack, EditText ChangeSocialMediaFBLink,
      LinearLayout ChangeSocialMediaHeadingLayout, EditText ChangeSocialMediaInstaLink,
      CardView ChangeSocialMediaMainLayout, Button ChangeSocialMediaSave,
      EditText ChangeSocialMediaYTLink, CardView aboutFB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ChangeSocialMediaBack = ChangeSocialMediaBack;
    this.ChangeSocialMediaFBLink = ChangeSocialMediaFBLink;
    this.ChangeSocialMediaHeadingLayout = ChangeSocialMediaHeadingLayout;
    this.ChangeSocialMediaInstaLink = ChangeSocialMediaInstaLink;
    this.ChangeSocialMediaMainLayout = ChangeSocialMediaMainLayout;
    this.ChangeSocialMediaSave = ChangeSocialMediaSave;
    this.ChangeSocialMediaYTLink = ChangeSocialMediaYTLink;
    this.aboutFB = aboutFB;
  }

  @NonNull
  public static ActivityChangeSocialMediaLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to the given parent. The returned
    // binding still refers to the inflated views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSocialMediaLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeSocialMediaLinksBinding>inflateInternal(inflater, R.layout.activity_change_social_media_links, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeSocialMediaLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSocialMediaLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is attached nowhere and receives no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityChangeSocialMediaLinksBinding>inflateInternal(inflater, R.layout.activity_change_social_media_links, null, false, component);
  }

  public static ActivityChangeSocialMediaLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeSocialMediaLinksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_change_social_media_links. The
    // result of the shared bind call is cast to this type.
    return (ActivityChangeSocialMediaLinksBinding)bind(component, view, R.layout.activity_change_social_media_links);
  }
}
