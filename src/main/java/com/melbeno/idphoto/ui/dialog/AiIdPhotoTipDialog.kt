/*
 * Shows a full-screen tips sheet before AI ID photo generation, picking male or female example
 * images from sex and the hint text from idPhotoMode. Tapping start hands the dialog to
 * listener.start, which decides whether to close it, while the close button only dismisses.
 * Styling, sizing and restore handling follow the same onCreate and onStart pattern as the
 * sex-picking dialog.
 */
package com.melbeno.idphoto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogAiIdPhotoTipsBinding

class AiIdPhotoTipDialog(private val idPhotoMode: Int, private val sex: Int) :
    DialogFragment() {
    private lateinit var binding: DialogAiIdPhotoTipsBinding
    /**
     * When this is null, the start button does nothing.
     */
    var listener: DialogClickListener? = null

    /**
     * For the fragment manager, which re-creates a shown dialog after a rotation or a process
     * restore: that copy has lost its mode and listener, so it closes itself in onCreate.
     */
    constructor() : this(0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Applied in onStart because the window exists only once the dialog has been created.
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAiIdPhotoTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only sex 0 selects the male images; any other value, such as 1 or -1, falls to the
        // female pair.
        if (sex == 0) {
            binding.ivTip1.setBackgroundResource(R.mipmap.icon_ai_id_photo_tip1_male)
            binding.ivTip2.setBackgroundResource(R.mipmap.icon_ai_id_photo_tip2_male)
        } else {
            binding.ivTip1.setBackgroundResource(R.mipmap.icon_ai_id_photo_tip1_female)
            binding.ivTip2.setBackgroundResource(R.mipmap.icon_ai_id_photo_tip2_female)
        }

        // tvOnlyFemale keeps its layout visibility in every mode except 333, where it is hidden.
        if (idPhotoMode == 333) {
            binding.tvOnlyFemale.visibility = View.GONE
        }

        binding.tvStart.setOnClickListener {
            // The dialog stays open after this call unless the listener dismisses the dialog it
            // receives.
            listener?.start(this)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }

    interface DialogClickListener {
        fun start(dialog: DialogFragment)
    }
}
