/*
 * Gives typed access to the rating bottom sheet's emoji image, rate button and three text views.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all five are found; otherwise it throws, naming the first
 * id that failed. Unlike the ViewDataBinding classes, it keeps no dirty state and has no rebind
 * step.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R;

/**
 * View binding for bottom_sheet_rating_review. It holds no variables; bind looks each view up by
 * id and fails if one is missing.
 */
public final class BottomSheetRatingReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icEmogies;

  @NonNull
  public final AppCompatButton rateNowBtn;

  @NonNull
  public final AppCompatTextView tvMaybeLater;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYourReview;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BottomSheetRatingReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icEmogies, @NonNull AppCompatButton rateNowBtn,
      @NonNull AppCompatTextView tvMaybeLater, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYourReview) {
    this.rootView = rootView;
    this.icEmogies = icEmogies;
    this.rateNowBtn = rateNowBtn;
    this.tvMaybeLater = tvMaybeLater;
    this.tvTitle = tvTitle;
    this.tvYourReview = tvYourReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // top view, which bind needs. Passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_rating_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingReviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor and falls
    // through to the throw. For example, if rateNowBtn is absent, id equals R.id.rateNowBtn when
    // the block exits, and the icEmogies found before it is discarded.
    missingId: {
      id = R.id.ic_emogies;
      AppCompatImageView icEmogies = rootView.findViewById(id);
      if (icEmogies == null) {
        break missingId;
      }

      id = R.id.rateNowBtn;
      AppCompatButton rateNowBtn = rootView.findViewById(id);
      if (rateNowBtn == null) {
        break missingId;
      }

      id = R.id.tvMaybeLater;
      AppCompatTextView tvMaybeLater = rootView.findViewById(id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYourReview;
      AppCompatTextView tvYourReview = rootView.findViewById(id);
      if (tvYourReview == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new BottomSheetRatingReviewBinding((LinearLayout) rootView, icEmogies, rateNowBtn,
          tvMaybeLater, tvTitle, tvYourReview);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
