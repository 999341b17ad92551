/*
 * Shows a user's full name, email and avatar in a layout that each subclass supplies through
 * getLayoutId(). Every constructor ends in init(), which inflates that layout and finds the three
 * views by id, so each subclass layout must contain all three ids. Because init() runs inside the
 * constructor, getLayoutId() must not rely on subclass fields, which are still unset at that
 * point.
 */
package com.torralio.android.account.synchronization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torralio.android.account.R;

public abstract class AbstractUserChipsView extends LinearLayout {

    private TextView mFullNameTextView;

    private TextView mEmailTextView;

    private ImageView mAvatarImageView;

    public AbstractUserChipsView(Context context) {
        this(context, null);
    }

    public AbstractUserChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractUserChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mFullNameTextView = (TextView) findViewById(R.id.textview_fullname);
        mEmailTextView = (TextView) findViewById(R.id.textview_email);
        mAvatarImageView = (ImageView) findViewById(R.id.imageview_avatar);

        // ThumbNail
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAvatarImageView.setClipToOutline(true);
        } else {
            // Below Lollipop the avatar's drawable must be a BitmapDrawable, or this cast throws.
            BitmapDrawable avatarDrawable = (BitmapDrawable) mAvatarImageView.getDrawable();
            Bitmap avatarBitmap = avatarDrawable.getBitmap();
            // A recycled bitmap cannot be drawn, so the mask step is skipped and the avatar stays
            // as inflated.
            if (!avatarBitmap.isRecycled()) {
                // We are in charge of assigning a rounded mask to the image
                int size = getResources().getDimensionPixelSize(R.dimen.account_big_avatar_size);
                // The avatar size dimension is used as the corner radius. With a radius of at
                // least half the side, for example 48 on a 96 by 96 bitmap, the result is a
                // circle.
                Bitmap roundedBitmap = getRoundedCornerBitmap(avatarBitmap, size);
                mAvatarImageView.setImageBitmap(roundedBitmap);
            }
        }

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.account_block_avatar_min_height));

    }

    public void setFullName(String fullName) {
        mFullNameTextView.setText(fullName);
    }

    /**
     * Null parts are skipped. ("Ana", "Lee") gives "Ana Lee", ("Ana", null) gives "Ana " with a
     * trailing space, and (null, null) gives an empty string.
     */
    public void setFullName(String firstName, String name) {

        StringBuilder builder = new StringBuilder();

        if (firstName != null) {
            builder
                    .append(firstName)
                    .append(" ");
        }

        if (name != null) {
            builder
                    .append(name);
        }

        setFullName(builder.toString());

    }

    public void setEmail(String email) {
        mEmailTextView.setText(email);
    }

    public void setAvatar() {
        mAvatarImageView.setImageResource(R.drawable.ic_switcher_user);
    }

    public void hideFullName() {
        mFullNameTextView.setVisibility(GONE);
    }

    public void showFullName() {
        mFullNameTextView.setVisibility(VISIBLE);
    }

    public void hideEmail() {
        mEmailTextView.setVisibility(GONE);
    }

    public void showEmail() {
        mEmailTextView.setVisibility(VISIBLE);
    }

    /**
     * Returns the id of the layout that init() inflates into this view.
     */
    protected abstract int getLayoutId();

    /**
     * Returns a copy of the bitmap masked with rounded corners of the given radius.
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cornerRadius) {

        // ARGB_8888 keeps an alpha channel, so the corners outside the mask can stay transparent.
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle becomes the mask. Its colour never reaches the result, because
        // SRC_IN below keeps the source colours and uses only the mask's alpha.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN, the original is drawn only where the mask was painted, so pixels outside
        // the rounded corners stay transparent.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundedBitmap;
    }

    public void showAboEdition() {
        // Each edition method replaces the email label's background, so the last call wins.
        mEmailTextView.setBackgroundResource(R.drawable.label_compte_abonne);
    }

    public void showFreeAuthenticatedEdition() {
        mEmailTextView.setBackgroundResource(R.drawable.label_compte_gratuit);
    }
}
