/*
 * bind wraps an already inflated view, such as a fragment's, and finds the five effect buttons
 * once, two of them separate 3D-effect buttons.
 */
package databinding;

import android.view.View;

import com.norravex.xiaomaer.R;

/** View binding of fragment_home. */
public final class FragmentHomeBinding {
    public final View root, photo3dEffectButton, photo3dEffectAltButton, photoSketchButton, photoRepairButton, blurToClearButton;

    private FragmentHomeBinding(View root) {
        this.root = root;
        // A missing id leaves its field null here rather than failing at bind.
        photo3dEffectButton = root.findViewById(R.id.photo_3d_effect_button);
        photo3dEffectAltButton = root.findViewById(R.id.photo_3d_effect_alt_button);
        photoSketchButton = root.findViewById(R.id.photo_sketch_button);
        photoRepairButton = root.findViewById(R.id.photo_repair_button);
        blurToClearButton = root.findViewById(R.id.blur_to_clear_button);
    }

    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding(view);
    }
}
