/*
 * bind wraps the Mine page's inflated view and finds its four menu rows once in the private
 * constructor, so no binding exists without a view.
 */
package databinding;

import android.view.View;

import com.norravex.xiaomaer.R;

/** View binding of fragment_mine. */
public final class FragmentMineBinding {
    public final View root, privacyPolicyItem, userAgreementItem, aboutItem, individuationItem;

    private FragmentMineBinding(View root) {
        this.root = root;
        privacyPolicyItem = root.findViewById(R.id.privacy_policy_item);
        userAgreementItem = root.findViewById(R.id.user_agreement_item);
        aboutItem = root.findViewById(R.id.about_item);
        individuationItem = root.findViewById(R.id.individuation_item);
    }

    public static FragmentMineBinding bind(View view) {
        return new FragmentMineBinding(view);
    }
}
