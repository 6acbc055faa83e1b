/*
 * Holds the views of the real-name layout, whose root is a NestedScrollView, and exposes eleven
 * child views as final fields. Callers get an instance from inflate, which builds the layout and
 * can attach it to a parent, or from bind when the view tree already exists. Both paths end in
 * bind, which looks up every child by ID before building anything. If any child is absent it
 * throws rather than returning a partly filled object, so every field of a returned binding is
 * non-null.
 */
package com.torbenia.module.realname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.realname.R;

public final class ActivityRealNameBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as NestedScrollView so callers need no
     * cast.
     */
    private final NestedScrollView rootView;

    public final EditText etId;

    public final EditText etName;

    public final TextView tvId;

    public final TextView tvIdTips;

    public final TextView tvName;

    public final TextView tvSave;

    public final TextView tvTips;

    public final TextView tvTipsContent;

    public final View viewBg;

    public final View viewLine1;

    public final View viewLine2;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ActivityRealNameBinding(NestedScrollView rootView, EditText etId, EditText etName, TextView tvId, TextView tvIdTips, TextView tvName, TextView tvSave, TextView tvTips, TextView tvTipsContent, View viewBg, View viewLine1, View viewLine2) {
        this.rootView = rootView;
        this.etId = etId;
        this.etName = etName;
        this.tvId = tvId;
        this.tvIdTips = tvIdTips;
        this.tvName = tvName;
        this.tvSave = tvSave;
        this.tvTips = tvTips;
        this.tvTipsContent = tvTipsContent;
        this.viewBg = viewBg;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must attach the root itself, for example through
     * setContentView(binding.getRoot()).
     */
    public static ActivityRealNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so root is the layout's own root rather than
        // the parent, which bind depends on. When attachToParent is true the view is added by
        // hand, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_real_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealNameBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block with id still holding the failed ID,
        // which skips the constructor.
        missingId: {
            id = R.id.et_id;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            // If et_id is found but et_name is not, id is R.id.et_name when the block exits, and
            // the error message names that ID.
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_id_tips;
            TextView tvIdTips = ViewBindings.findChildViewById(rootView, id);
            if (tvIdTips == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_content;
            TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsContent == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a NestedScrollView; any other root type throws
            // ClassCastException here.
            return new ActivityRealNameBinding((NestedScrollView) rootView, etId, etName, tvId,
                    tvIdTips, tvName, tvSave, tvTips, tvTipsContent, viewBg, viewLine1, viewLine2);
        }
        // getResourceName gives the full package:type/entry form of the name, and throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
