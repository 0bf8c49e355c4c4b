// Stand-in for AvatarImageView (not served): a plain ImageView (Glide loads the avatar into it).
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {
    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
