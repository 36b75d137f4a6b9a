/* Small working replacement for the am.widget ShapeImageView library (not served here): only the members this app uses (an ImageView with the layout constructors). */
package am.widget.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that can be declared in layouts; it draws like a plain rectangular ImageView. */
public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
