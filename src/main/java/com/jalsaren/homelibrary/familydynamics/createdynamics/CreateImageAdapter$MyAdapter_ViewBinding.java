/*
 * Fills the image and pictureBox ImageView fields of a CreateImageAdapter.MyAdapter holder from
 * its item view and sets them back to null on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding, so the class name has to follow
 * the holder's name.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class CreateImageAdapter$MyAdapter_ViewBinding implements Unbinder {
    private CreateImageAdapter.MyAdapter target;

    @UiThread
    public CreateImageAdapter$MyAdapter_ViewBinding(CreateImageAdapter.MyAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the item layout or the view
        // found is not an ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.pictureBox = Utils.findRequiredViewAsType(source, R.id.picture_box, "field 'pictureBox'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreateImageAdapter.MyAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.pictureBox = null;
    }
}
