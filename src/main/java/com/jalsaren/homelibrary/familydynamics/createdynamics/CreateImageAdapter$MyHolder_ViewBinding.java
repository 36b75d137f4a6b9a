/*
 * Assigns the camera ImageView of a CreateImageAdapter.MyHolder from its item view and sets it to
 * null on unbind. unbind clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class CreateImageAdapter$MyHolder_ViewBinding implements Unbinder {
    private CreateImageAdapter.MyHolder target;

    @UiThread
    public CreateImageAdapter$MyHolder_ViewBinding(CreateImageAdapter.MyHolder target, View source) {
        this.target = target;

        // Throws if the inflated layout has no R.id.camera view or that view is not an ImageView.
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreateImageAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.camera = null;
    }
}
