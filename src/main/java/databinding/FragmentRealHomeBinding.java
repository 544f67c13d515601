/*
 * bind wraps the real home's inflated view and finds every view once: the pay entry, the scroll
 * view, seven video and seven image views, and seven tile layouts.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.norravex.app_real.R;
import com.norravex.common.ui.widgets.SelfNestedScrollView;

/** View binding of fragment_real_home. */
public final class FragmentRealHomeBinding {
    public final View root, payEntry;
    /**
     * The typed field lets scroll callbacks be set without a cast; if scroll_view is another
     * class, bind throws ClassCastException.
     */
    public final SelfNestedScrollView scrollView;
    /**
     * Each video field has an image field with the same suffix, Banner and Zero to Five.
     */
    public final VideoView videoBanner, videoItemZero, videoItemOne, videoItemTwo, videoItemThree, videoItemFour, videoItemFive;
    public final ImageView ivBanner, ivItemZero, ivItemOne, ivItemTwo, ivItemThree, ivItemFour, ivItemFive;
    /**
     * layoutTimeCamera and layoutTimeCameraItem are separate views with their own ids.
     */
    public final View layoutTimeCamera, layoutHairstyle, layoutFaceSwap, layoutTimeCameraItem, layoutCartoonFace,
            layoutReplaceBackground, layoutAiPainting;

    private FragmentRealHomeBinding(View root) {
        this.root = root;
        payEntry = root.findViewById(R.id.pay_entry);
        // Like every lookup here, a missing id leaves its field null rather than failing at bind.
        scrollView = root.findViewById(R.id.scroll_view);
        videoBanner = root.findViewById(R.id.video_banner);
        videoItemZero = root.findViewById(R.id.video_item_zero);
        videoItemOne = root.findViewById(R.id.video_item_one);
        videoItemTwo = root.findViewById(R.id.video_item_two);
        videoItemThree = root.findViewById(R.id.video_item_three);
        videoItemFour = root.findViewById(R.id.video_item_four);
        videoItemFive = root.findViewById(R.id.video_item_five);
        ivBanner = root.findViewById(R.id.iv_banner);
        ivItemZero = root.findViewById(R.id.iv_item_zero);
        ivItemOne = root.findViewById(R.id.iv_item_one);
        ivItemTwo = root.findViewById(R.id.iv_item_two);
        ivItemThree = root.findViewById(R.id.iv_item_three);
        ivItemFour = root.findViewById(R.id.iv_item_four);
        ivItemFive = root.findViewById(R.id.iv_item_five);
        layoutTimeCamera = root.findViewById(R.id.layout_time_camera);
        layoutHairstyle = root.findViewById(R.id.layout_hairstyle);
        layoutFaceSwap = root.findViewById(R.id.layout_face_swap);
        layoutTimeCameraItem = root.findViewById(R.id.layout_time_camera_item);
        layoutCartoonFace = root.findViewById(R.id.layout_cartoon_face);
        layoutReplaceBackground = root.findViewById(R.id.layout_replace_background);
        layoutAiPainting = root.findViewById(R.id.layout_ai_painting);
    }

    public static FragmentRealHomeBinding bind(View view) {
        return new FragmentRealHomeBinding(view);
    }
}
