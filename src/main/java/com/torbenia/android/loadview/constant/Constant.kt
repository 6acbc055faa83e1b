/*
 * Collects, in one place, the attribute indices generated for the LoadView declare-styleable, so
 * code in this module can read each XML attribute from the TypedArray that obtainStyledAttributes
 * returns for R.styleable.LoadView. Every field is a position inside that styleable array, not a
 * resource id. A field only picks the right attribute when it is used with a TypedArray built from
 * that same LoadView array. The entries come in parallel groups: layout, focusable, hide, gravity,
 * margin (an all-sides value plus left, top, right and bottom), and width with height. In each
 * group the same nineteen prefixes appear in one fixed order, from loading through undefined6.
 * Every group except layout also opens with an entry that has no prefix, while the layout group
 * opens with the provider index instead.
 */
package com.torbenia.android.loadview.constant

import com.torbenia.android.loadview.R

/**
 * Because this is a Kotlin object, its single instance and all of its fields are initialized
 * together the first time any field is read, and each value then stays fixed for the life of the
 * process. Each value is read from the generated R.styleable class at that moment. If this module
 * is built as an Android library, those R fields are not compile-time constants, so these entries
 * can be plain vals but not const vals. The internal modifier keeps every index visible only
 * inside this module.
 */
object Constant {
    /**
     * Provider is the only attribute outside the nineteen-prefix pattern. It has no prefixed
     * variants and no focusable, hide, gravity, margin or size companions in this object. Each
     * reference here compiles only while the matching attribute is declared inside the LoadView
     * declare-styleable, so renaming or removing an attribute in the resources breaks the matching
     * line.
     */
    internal val mProviderId = R.styleable.LoadView_load_view_provider
    /**
     * First of the nineteen layout indices. The prefix order used here is loading, success, fail,
     * empty, net, bluetooth, location, location_fail, refresh, more, login, complete, end,
     * undefined, then undefined2 to undefined6. Every later group repeats that order, so adding a
     * prefix means adding one entry to each group to keep the groups parallel.
     */
    internal val mLoadingId = R.styleable.LoadView_load_view_loading_layout
    internal val mSuccessId = R.styleable.LoadView_load_view_success_layout
    internal val mFailId = R.styleable.LoadView_load_view_fail_layout
    internal val mEmptyId = R.styleable.LoadView_load_view_empty_layout
    internal val mNetId = R.styleable.LoadView_load_view_net_layout
    internal val mBluetoothId = R.styleable.LoadView_load_view_bluetooth_layout
    internal val mLocationId = R.styleable.LoadView_load_view_location_layout
    /**
     * The location_fail attribute is separate from the location one. The two indices point at
     * different positions in the styleable array, and neither value is derived from the other.
     */
    internal val mLocationFailId = R.styleable.LoadView_load_view_location_fail_layout
    internal val mRefreshId = R.styleable.LoadView_load_view_refresh_layout
    internal val mMoreId = R.styleable.LoadView_load_view_more_layout
    internal val mLoginId = R.styleable.LoadView_load_view_login_layout
    /**
     * Complete and end are separate attributes with their own indices, in this group and in every
     * group below.
     */
    internal val mCompleteId = R.styleable.LoadView_load_view_complete_layout
    internal val mEndId = R.styleable.LoadView_load_view_end_layout
    /**
     * The six undefined prefixes start with a bare name and then run from 2 to 6, so the first has
     * no digit. The same spelling recurs in every group, which helps when searching for the entry
     * of one prefix across all attribute kinds.
     */
    internal val mUndefinedId = R.styleable.LoadView_load_view_undefined_layout
    internal val mUndefined2Id = R.styleable.LoadView_load_view_undefined2_layout
    internal val mUndefined3Id = R.styleable.LoadView_load_view_undefined3_layout
    internal val mUndefined4Id = R.styleable.LoadView_load_view_undefined4_layout
    internal val mUndefined5Id = R.styleable.LoadView_load_view_undefined5_layout
    internal val mUndefined6Id = R.styleable.LoadView_load_view_undefined6_layout

    /**
     * Focusable indices start with one entry without a prefix, followed by the nineteen prefixes
     * in layout order, for twenty entries. Which TypedArray getter reads them, and how the bare
     * entry relates to the prefixed ones, depends on the code that reads this object.
     */
    internal val mFocId = R.styleable.LoadView_load_view_focusable
    internal val mLoadingFocId = R.styleable.LoadView_load_view_loading_focusable
    internal val mSuccessFocId = R.styleable.LoadView_load_view_success_focusable
    internal val mFailFocId = R.styleable.LoadView_load_view_fail_focusable
    internal val mEmptyFocId = R.styleable.LoadView_load_view_empty_focusable
    internal val mNetFocId = R.styleable.LoadView_load_view_net_focusable
    internal val mBluetoothFocId = R.styleable.LoadView_load_view_bluetooth_focusable
    /**
     * The location and location_fail focusable attributes are distinct, matching the split in the
     * layout group.
     */
    internal val mLocationFocId = R.styleable.LoadView_load_view_location_focusable
    internal val mLocationFailFocId = R.styleable.LoadView_load_view_location_fail_focusable
    internal val mRefreshFocId = R.styleable.LoadView_load_view_refresh_focusable
    internal val mMoreFocId = R.styleable.LoadView_load_view_more_focusable
    internal val mLoginFocId = R.styleable.LoadView_load_view_login_focusable
    internal val mCompleteFocId = R.styleable.LoadView_load_view_complete_focusable
    internal val mEndFocId = R.styleable.LoadView_load_view_end_focusable
    /**
     * The undefined focusable entries follow the same bare-then-numbered naming as their layout
     * counterparts.
     */
    internal val mUndefinedFocId = R.styleable.LoadView_load_view_undefined_focusable
    internal val mUndefined2FocId = R.styleable.LoadView_load_view_undefined2_focusable
    internal val mUndefined3FocId = R.styleable.LoadView_load_view_undefined3_focusable
    internal val mUndefined4FocId = R.styleable.LoadView_load_view_undefined4_focusable
    internal val mUndefined5FocId = R.styleable.LoadView_load_view_undefined5_focusable
    internal val mUndefined6FocId = R.styleable.LoadView_load_view_undefined6_focusable

    /**
     * Hide indices follow the focusable layout exactly: a bare entry, then the nineteen prefixes,
     * for twenty entries. A prefix that exists here but not in another group would break the
     * one-to-one match between groups.
     */
    internal val mHideId = R.styleable.LoadView_load_view_hide
    internal val mLoadingHideId = R.styleable.LoadView_load_view_loading_hide
    internal val mSuccessHideId = R.styleable.LoadView_load_view_success_hide
    internal val mFailHideId = R.styleable.LoadView_load_view_fail_hide
    internal val mEmptyHideId = R.styleable.LoadView_load_view_empty_hide
    internal val mNetHideId = R.styleable.LoadView_load_view_net_hide
    internal val mBluetoothHideId = R.styleable.LoadView_load_view_bluetooth_hide
    /**
     * The location hide entry sits between bluetooth and location_fail, the same slot it holds in
     * every group.
     */
    internal val mLocationHideId = R.styleable.LoadView_load_view_location_hide
    internal val mLocationFailHideId = R.styleable.LoadView_load_view_location_fail_hide
    internal val mRefreshHideId = R.styleable.LoadView_load_view_refresh_hide
    internal val mMoreHideId = R.styleable.LoadView_load_view_more_hide
    internal val mLoginHideId = R.styleable.LoadView_load_view_login_hide
    internal val mCompleteHideId = R.styleable.LoadView_load_view_complete_hide
    internal val mEndHideId = R.styleable.LoadView_load_view_end_hide
    /**
     * The undefined hide entries close the group in the shared order, ending with undefined6.
     */
    internal val mUndefinedHideId = R.styleable.LoadView_load_view_undefined_hide
    internal val mUndefined2HideId = R.styleable.LoadView_load_view_undefined2_hide
    internal val mUndefined3HideId = R.styleable.LoadView_load_view_undefined3_hide
    internal val mUndefined4HideId = R.styleable.LoadView_load_view_undefined4_hide
    internal val mUndefined5HideId = R.styleable.LoadView_load_view_undefined5_hide
    internal val mUndefined6HideId = R.styleable.LoadView_load_view_undefined6_hide

    /**
     * Gravity indices again form a bare entry plus nineteen prefixed ones, twenty in total, in the
     * shared prefix order.
     */
    internal val mGravityId = R.styleable.LoadView_load_view_gravity
    internal val mLoadingGravityId = R.styleable.LoadView_load_view_loading_gravity
    internal val mSuccessGravityId = R.styleable.LoadView_load_view_success_gravity
    internal val mFailGravityId = R.styleable.LoadView_load_view_fail_gravity
    internal val mEmptyGravityId = R.styleable.LoadView_load_view_empty_gravity
    internal val mNetGravityId = R.styleable.LoadView_load_view_net_gravity
    internal val mBluetoothGravityId = R.styleable.LoadView_load_view_bluetooth_gravity
    /**
     * The location gravity entry keeps the position used by every other group.
     */
    internal val mLocationGravityId = R.styleable.LoadView_load_view_location_gravity
    internal val mLocationFailGravityId = R.styleable.LoadView_load_view_location_fail_gravity
    internal val mRefreshGravityId = R.styleable.LoadView_load_view_refresh_gravity
    internal val mMoreGravityId = R.styleable.LoadView_load_view_more_gravity
    internal val mLoginGravityId = R.styleable.LoadView_load_view_login_gravity
    internal val mCompleteGravityId = R.styleable.LoadView_load_view_complete_gravity
    internal val mEndGravityId = R.styleable.LoadView_load_view_end_gravity
    /**
     * The undefined gravity entries end the group, just as in the focusable and hide groups.
     */
    internal val mUndefinedGravityId = R.styleable.LoadView_load_view_undefined_gravity
    internal val mUndefined2GravityId = R.styleable.LoadView_load_view_undefined2_gravity
    internal val mUndefined3GravityId = R.styleable.LoadView_load_view_undefined3_gravity
    internal val mUndefined4GravityId = R.styleable.LoadView_load_view_undefined4_gravity
    internal val mUndefined5GravityId = R.styleable.LoadView_load_view_undefined5_gravity
    internal val mUndefined6GravityId = R.styleable.LoadView_load_view_undefined6_gravity

    /**
     * Margin indices come in blocks of five: the all-sides entry, then left, top, right and
     * bottom. The first block has no prefix. Each later block repeats the five sides for one
     * prefix in layout order, giving 5 + 19 × 5 = 100 margin entries. How an all-sides value
     * combines with a single side is decided by the code that reads these indices.
     */
    internal val mMarginId = R.styleable.LoadView_load_view_margin
    internal val mMarginLeftId = R.styleable.LoadView_load_view_margin_left
    internal val mMarginTopId = R.styleable.LoadView_load_view_margin_top
    internal val mMarginRightId = R.styleable.LoadView_load_view_margin_right
    internal val mMarginBottomId = R.styleable.LoadView_load_view_margin_bottom

    /**
     * Loading margin block, the first of the nineteen prefixed blocks. Its five entries use the
     * same side order as the bare block above.
     */
    internal val mLoadingMarginId = R.styleable.LoadView_load_view_loading_margin
    internal val mLoadingMarginLeftId = R.styleable.LoadView_load_view_loading_margin_left
    internal val mLoadingMarginTopId = R.styleable.LoadView_load_view_loading_margin_top
    internal val mLoadingMarginRightId = R.styleable.LoadView_load_view_loading_margin_right
    internal val mLoadingMarginBottomId = R.styleable.LoadView_load_view_loading_margin_bottom

    /**
     * Each prefixed block keeps the side order of all-sides, left, top, right, bottom, so the
     * fourth entry of any block is always the right side.
     */
    internal val mSuccessMarginId = R.styleable.LoadView_load_view_success_margin
    internal val mSuccessMarginLeftId = R.styleable.LoadView_load_view_success_margin_left
    internal val mSuccessMarginTopId = R.styleable.LoadView_load_view_success_margin_top
    internal val mSuccessMarginRightId = R.styleable.LoadView_load_view_success_margin_right
    internal val mSuccessMarginBottomId = R.styleable.LoadView_load_view_success_margin_bottom

    internal val mFailMarginId = R.styleable.LoadView_load_view_fail_margin
    internal val mFailMarginLeftId = R.styleable.LoadView_load_view_fail_margin_left
    internal val mFailMarginTopId = R.styleable.LoadView_load_view_fail_margin_top
    internal val mFailMarginRightId = R.styleable.LoadView_load_view_fail_margin_right
    internal val mFailMarginBottomId = R.styleable.LoadView_load_view_fail_margin_bottom

    internal val mEmptyMarginId = R.styleable.LoadView_load_view_empty_margin
    internal val mEmptyMarginLeftId = R.styleable.LoadView_load_view_empty_margin_left
    internal val mEmptyMarginTopId = R.styleable.LoadView_load_view_empty_margin_top
    internal val mEmptyMarginRightId = R.styleable.LoadView_load_view_empty_margin_right
    internal val mEmptyMarginBottomId = R.styleable.LoadView_load_view_empty_margin_bottom

    internal val mNetMarginId = R.styleable.LoadView_load_view_net_margin
    internal val mNetMarginLeftId = R.styleable.LoadView_load_view_net_margin_left
    internal val mNetMarginTopId = R.styleable.LoadView_load_view_net_margin_top
    internal val mNetMarginRightId = R.styleable.LoadView_load_view_net_margin_right
    internal val mNetMarginBottomId = R.styleable.LoadView_load_view_net_margin_bottom

    /**
     * The bluetooth block is the sixth prefixed margin block, the same position bluetooth holds in
     * every group.
     */
    internal val mBluetoothMarginId = R.styleable.LoadView_load_view_bluetooth_margin
    internal val mBluetoothMarginLeftId = R.styleable.LoadView_load_view_bluetooth_margin_left
    internal val mBluetoothMarginTopId = R.styleable.LoadView_load_view_bluetooth_margin_top
    internal val mBluetoothMarginRightId = R.styleable.LoadView_load_view_bluetooth_margin_right
    internal val mBluetoothMarginBottomId = R.styleable.LoadView_load_view_bluetooth_margin_bottom

    internal val mLocationMarginId = R.styleable.LoadView_load_view_location_margin
    internal val mLocationMarginLeftId = R.styleable.LoadView_load_view_location_margin_left
    internal val mLocationMarginTopId = R.styleable.LoadView_load_view_location_margin_top
    internal val mLocationMarginRightId = R.styleable.LoadView_load_view_location_margin_right
    internal val mLocationMarginBottomId = R.styleable.LoadView_load_view_location_margin_bottom

    /**
     * The location_fail margin block has its own five attributes, separate from the location block
     * just above.
     */
    internal val mLocationFailMarginId = R.styleable.LoadView_load_view_location_fail_margin
    internal val mLocationFailMarginLeftId = R.styleable.LoadView_load_view_location_fail_margin_left
    internal val mLocationFailMarginTopId = R.styleable.LoadView_load_view_location_fail_margin_top
    internal val mLocationFailMarginRightId = R.styleable.LoadView_load_view_location_fail_margin_right
    internal val mLocationFailMarginBottomId = R.styleable.LoadView_load_view_location_fail_margin_bottom

    internal val mRefreshMarginId = R.styleable.LoadView_load_view_refresh_margin
    internal val mRefreshMarginLeftId = R.styleable.LoadView_load_view_refresh_margin_left
    internal val mRefreshMarginTopId = R.styleable.LoadView_load_view_refresh_margin_top
    internal val mRefreshMarginRightId = R.styleable.LoadView_load_view_refresh_margin_right
    internal val mRefreshMarginBottomId = R.styleable.LoadView_load_view_refresh_margin_bottom

    internal val mMoreMarginId = R.styleable.LoadView_load_view_more_margin
    internal val mMoreMarginLeftId = R.styleable.LoadView_load_view_more_margin_left
    internal val mMoreMarginTopId = R.styleable.LoadView_load_view_more_margin_top
    internal val mMoreMarginRightId = R.styleable.LoadView_load_view_more_margin_right
    internal val mMoreMarginBottomId = R.styleable.LoadView_load_view_more_margin_bottom

    /**
     * The login block follows more and precedes complete, as in the layout group.
     */
    internal val mLoginMarginId = R.styleable.LoadView_load_view_login_margin
    internal val mLoginMarginLeftId = R.styleable.LoadView_load_view_login_margin_left
    internal val mLoginMarginTopId = R.styleable.LoadView_load_view_login_margin_top
    internal val mLoginMarginRightId = R.styleable.LoadView_load_view_login_margin_right
    internal val mLoginMarginBottomId = R.styleable.LoadView_load_view_login_margin_bottom

    internal val mCompleteMarginId = R.styleable.LoadView_load_view_complete_margin
    internal val mCompleteMarginLeftId = R.styleable.LoadView_load_view_complete_margin_left
    internal val mCompleteMarginTopId = R.styleable.LoadView_load_view_complete_margin_top
    internal val mCompleteMarginRightId = R.styleable.LoadView_load_view_complete_margin_right
    internal val mCompleteMarginBottomId = R.styleable.LoadView_load_view_complete_margin_bottom

    internal val mEndMarginId = R.styleable.LoadView_load_view_end_margin
    internal val mEndMarginLeftId = R.styleable.LoadView_load_view_end_margin_left
    internal val mEndMarginTopId = R.styleable.LoadView_load_view_end_margin_top
    internal val mEndMarginRightId = R.styleable.LoadView_load_view_end_margin_right
    internal val mEndMarginBottomId = R.styleable.LoadView_load_view_end_margin_bottom

    /**
     * The undefined margin blocks start with the bare undefined name, then undefined2 to
     * undefined6 follow in order.
     */
    internal val mUndefinedMarginId = R.styleable.LoadView_load_view_undefined_margin
    internal val mUndefinedMarginLeftId = R.styleable.LoadView_load_view_undefined_margin_left
    internal val mUndefinedMarginTopId = R.styleable.LoadView_load_view_undefined_margin_top
    internal val mUndefinedMarginRightId = R.styleable.LoadView_load_view_undefined_margin_right
    internal val mUndefinedMarginBottomId = R.styleable.LoadView_load_view_undefined_margin_bottom

    internal val mUndefined2MarginId = R.styleable.LoadView_load_view_undefined2_margin
    internal val mUndefined2MarginLeftId = R.styleable.LoadView_load_view_undefined2_margin_left
    internal val mUndefined2MarginTopId = R.styleable.LoadView_load_view_undefined2_margin_top
    internal val mUndefined2MarginRightId = R.styleable.LoadView_load_view_undefined2_margin_right
    internal val mUndefined2MarginBottomId = R.styleable.LoadView_load_view_undefined2_margin_bottom

    internal val mUndefined3MarginId = R.styleable.LoadView_load_view_undefined3_margin
    internal val mUndefined3MarginLeftId = R.styleable.LoadView_load_view_undefined3_margin_left
    internal val mUndefined3MarginTopId = R.styleable.LoadView_load_view_undefined3_margin_top
    internal val mUndefined3MarginRightId = R.styleable.LoadView_load_view_undefined3_margin_right
    internal val mUndefined3MarginBottomId = R.styleable.LoadView_load_view_undefined3_margin_bottom

    internal val mUndefined4MarginId = R.styleable.LoadView_load_view_undefined4_margin
    internal val mUndefined4MarginLeftId = R.styleable.LoadView_load_view_undefined4_margin_left
    internal val mUndefined4MarginTopId = R.styleable.LoadView_load_view_undefined4_margin_top
    internal val mUndefined4MarginRightId = R.styleable.LoadView_load_view_undefined4_margin_right
    internal val mUndefined4MarginBottomId = R.styleable.LoadView_load_view_undefined4_margin_bottom

    internal val mUndefined5MarginId = R.styleable.LoadView_load_view_undefined5_margin
    internal val mUndefined5MarginLeftId = R.styleable.LoadView_load_view_undefined5_margin_left
    internal val mUndefined5MarginTopId = R.styleable.LoadView_load_view_undefined5_margin_top
    internal val mUndefined5MarginRightId = R.styleable.LoadView_load_view_undefined5_margin_right
    internal val mUndefined5MarginBottomId = R.styleable.LoadView_load_view_undefined5_margin_bottom

    /**
     * Last margin block. It is undefined6, matching the last prefix of every other group.
     */
    internal val mUndefined6MarginId = R.styleable.LoadView_load_view_undefined6_margin
    internal val mUndefined6MarginLeftId = R.styleable.LoadView_load_view_undefined6_margin_left
    internal val mUndefined6MarginTopId = R.styleable.LoadView_load_view_undefined6_margin_top
    internal val mUndefined6MarginRightId = R.styleable.LoadView_load_view_undefined6_margin_right
    internal val mUndefined6MarginBottomId = R.styleable.LoadView_load_view_undefined6_margin_bottom

    /**
     * Width and height indices come in pairs: one pair without a prefix, then one pair per prefix
     * in layout order, giving 2 + 19 × 2 = 40 entries. In every pair the width index comes before
     * the height index.
     */
    internal val mWidthId = R.styleable.LoadView_load_view_width
    internal val mHeightId = R.styleable.LoadView_load_view_height

    /**
     * Loading size pair, the first of the nineteen prefixed pairs.
     */
    internal val mLoadingWidthId = R.styleable.LoadView_load_view_loading_width
    internal val mLoadingHeightId = R.styleable.LoadView_load_view_loading_height

    internal val mSuccessWidthId = R.styleable.LoadView_load_view_success_width
    internal val mSuccessHeightId = R.styleable.LoadView_load_view_success_height

    internal val mFailWidthId = R.styleable.LoadView_load_view_fail_width
    internal val mFailHeightId = R.styleable.LoadView_load_view_fail_height

    internal val mEmptyWidthId = R.styleable.LoadView_load_view_empty_width
    internal val mEmptyHeightId = R.styleable.LoadView_load_view_empty_height

    internal val mNetWidthId = R.styleable.LoadView_load_view_net_width
    internal val mNetHeightId = R.styleable.LoadView_load_view_net_height

    internal val mBluetoothWidthId = R.styleable.LoadView_load_view_bluetooth_width
    internal val mBluetoothHeightId = R.styleable.LoadView_load_view_bluetooth_height

    internal val mLocationWidthId = R.styleable.LoadView_load_view_location_width
    internal val mLocationHeightId = R.styleable.LoadView_load_view_location_height

    /**
     * The location_fail size pair is separate from the location pair above it.
     */
    internal val mLocationFailWidthId = R.styleable.LoadView_load_view_location_fail_width
    internal val mLocationFailHeightId = R.styleable.LoadView_load_view_location_fail_height

    internal val mRefreshWidthId = R.styleable.LoadView_load_view_refresh_width
    internal val mRefreshHeightId = R.styleable.LoadView_load_view_refresh_height

    internal val mMoreWidthId = R.styleable.LoadView_load_view_more_width
    internal val mMoreHeightId = R.styleable.LoadView_load_view_more_height

    internal val mLoginWidthId = R.styleable.LoadView_load_view_login_width
    internal val mLoginHeightId = R.styleable.LoadView_load_view_login_height

    internal val mCompleteWidthId = R.styleable.LoadView_load_view_complete_width
    internal val mCompleteHeightId = R.styleable.LoadView_load_view_complete_height

    internal val mEndWidthId = R.styleable.LoadView_load_view_end_width
    internal val mEndHeightId = R.styleable.LoadView_load_view_end_height

    /**
     * The undefined size pairs use the same bare-then-numbered naming as all earlier groups.
     */
    internal val mUndefinedWidthId = R.styleable.LoadView_load_view_undefined_width
    internal val mUndefinedHeightId = R.styleable.LoadView_load_view_undefined_height

    internal val mUndefined2WidthId = R.styleable.LoadView_load_view_undefined2_width
    internal val mUndefined2HeightId = R.styleable.LoadView_load_view_undefined2_height

    internal val mUndefined3WidthId = R.styleable.LoadView_load_view_undefined3_width
    internal val mUndefined3HeightId = R.styleable.LoadView_load_view_undefined3_height

    internal val mUndefined4WidthId = R.styleable.LoadView_load_view_undefined4_width
    internal val mUndefined4HeightId = R.styleable.LoadView_load_view_undefined4_height

    internal val mUndefined5WidthId = R.styleable.LoadView_load_view_undefined5_width
    internal val mUndefined5HeightId = R.styleable.LoadView_load_view_undefined5_height

    /**
     * The object ends with the undefined6 pair. Like every other group, this one closes on
     * undefined6, so all groups hold the same nineteen prefixes in the same order.
     */
    internal val mUndefined6WidthId = R.styleable.LoadView_load_view_undefined6_width
    internal val mUndefined6HeightId = R.styleable.LoadView_load_view_undefined6_height

}
