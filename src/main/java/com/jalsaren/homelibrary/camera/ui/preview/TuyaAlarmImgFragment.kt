/*
 * Shows one alarm image at full screen width, with a back button that pops the navigation stack.
 * The image string comes from the fragment arguments under IMAGE_URL_KEY and is read in onCreate,
 * before onViewCreated uses it. A string containing '@' is loaded as an encrypted image with a
 * key; any other string goes to a Fresco controller as a plain URI.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.drawee.backends.pipeline.Fresco
import com.jalsaren.homelibrary.R
import com.tuya.drawee.view.DecryptImageView

private const val ASPECT_RATIO_HEIGHT = 16
private const val ASPECT_RATIO_WIDTH = 9

class TuyaAlarmImgFragment : Fragment() {

    companion object {
        const val IMAGE_URL_KEY = "IMAGE_URL"
    }


    /**
     * Set only when arguments exist. A fragment created without arguments leaves it uninitialized,
     * so the first read throws, and a missing IMAGE_URL_KEY entry throws in onCreate through the
     * !!.
     */
    private lateinit var imgInfo: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            imgInfo = getString(IMAGE_URL_KEY)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tuya_alarm_img, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            findNavController().popBackStack()
        }

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay


        // Image height follows a 16:9 frame over the full screen width
        val imgWidth = defaultDisplay.width
        // Integer division truncates: a 1080-pixel-wide display gives 9 * 1080 / 16 = 607 pixels.
        val imgHeight =
            (ASPECT_RATIO_WIDTH * imgWidth).div(ASPECT_RATIO_HEIGHT)
        val layoutParams = requireView().findViewById<DecryptImageView>(R.id.tuya_large_decrypt_iv).layoutParams
        layoutParams.height = imgHeight
        requireView().findViewById<DecryptImageView>(R.id.tuya_large_decrypt_iv).layoutParams = layoutParams

        // Encrypted images come as "<url>@<key>"
        if (imgInfo.contains("@")) {
            // Splitting at the last '@' keeps any earlier '@' in the URL: "a@b@k" gives URL "a@b"
            // and key "k". The key bytes use Kotlin's default UTF-8 encoding.
            val index = imgInfo.lastIndexOf("@")
            try {
                val key: String = imgInfo.substring(index + 1)
                val url: String = imgInfo.substring(0, index)
                requireView().findViewById<DecryptImageView>(R.id.tuya_large_decrypt_iv)
                    .setImageURI(url, key.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A parse failure is logged and leaves uri null, and that null is still passed to the
            // controller builder.
            val uri = try {
                Uri.parse(imgInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val controller = Fresco.newDraweeControllerBuilder().setUri(uri).build()
            requireView().findViewById<DecryptImageView>(R.id.tuya_large_decrypt_iv)
                .setController(controller)
        }

    }

}
