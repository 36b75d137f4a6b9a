package com.jalsaren.homelibrary.util

import com.previewlibrary.view.BasePhotoFragment

/**
 * The app's page for the image preview (GPreviewBuilder.setUserFragment): one picture, full size.
 */
class GPreviewFragment : BasePhotoFragment()
