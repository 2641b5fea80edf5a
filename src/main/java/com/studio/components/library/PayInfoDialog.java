/*
 * Shows an item's purchase details from its attributs object: title, image, description text,
 * price and discounted price, plus link and key fields kept for the click listeners. With a
 * non-empty price, the price is shown and the OK button gets the buy listener. Otherwise the price
 * label is hidden, the button shows the get string and the free listener is used. A discount price
 * is struck through, or hidden when empty. All setup happens in the constructor, with sizes taken
 * from the activity's screen size.
 */
package com.studio.components.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.element.dialog.LoadingDialog;
import com.base.picasso.OnlineImageView;
import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.StyleIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayInfoDialog extends Dialog {
    private static final String TITLE = "title";

    private static final String SRC = "src";

    private static final String DOWNLOAD_LINK = "updateLink";

    private static final String TEXT = "text";
    private static final String PRICE = "price";
    private static final String PRICE_DISCOUNT = "priceDiscount";
    private static final String KEY = "key";
    private static final String ACTIVE_LINK = "activeLink";
    private static final String UPDATE_LINK_ONLINE = "updateLinkOnline";

    private String title;
    private String imageUrl;
    private String updateLink;
    private String text;
    private String price;
    private String priceDiscount;
    String key;

    String activeLink;
    /** The item's "link". */
    String link;
    public String updateLinkOnline;
    private String payHeaderText;
    private OnlineImageView itemImage;
    private TextView descriptionLabel;
    private TextView payHeaderLabel;
    private TextView payTextLabel;
    private TextView priceLabel;
    private TextView discountLabel;
    private Button okButton;
    private Button cancelButton;
    LoadingDialog loadingDialog;
    private JSONObject itemJson;
    FirstPage activity;
    PurchaseCallback callback;
    /**
     * Static, so one flag is shared by every PayInfoDialog; markShown sets it to true.
     */
    static boolean isShown = false;
    /**
     * Field initializers, including buyClickListener declared at the end, run before the
     * constructor body, so both click listeners exist when the OK button is wired.
     */
    private View.OnClickListener freeClickListener = new PurchaseConfirmClickListener(
            this);
    private PageBuilder pageController;
    private TextStyle priceStyle;
    private TextStyle discountStyle;

    public PayInfoDialog(FirstPage activity, JSONObject item,
                         PurchaseCallback callback, TextStyle priceStyle,
                         TextStyle discountStyle, PageBuilder pageController) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.priceStyle = priceStyle;
        this.discountStyle = discountStyle;
        this.pageController = pageController;
        this.itemJson = item;
        JSONObject styleObject;
        try {
            // If attributs is missing, every text field stays null: the price label is then hidden
            // and the OK button uses the free listener.
            styleObject = this.itemJson.getJSONObject("attributs");

            title = StyleFiles.getStringOr(styleObject, TITLE, "");
            imageUrl = StyleFiles.getStringOr(styleObject, SRC, "");
            updateLink = StyleFiles.getStringOr(styleObject, DOWNLOAD_LINK, "");
            text = StyleFiles.getStringOr(styleObject, TEXT, "");
            price = StyleFiles.getStringOr(styleObject, PRICE, "");
            priceDiscount = StyleFiles.getStringOr(styleObject, PRICE_DISCOUNT, "");
            key = StyleFiles.getStringOr(styleObject, KEY, "");
            activeLink = StyleFiles.getStringOr(styleObject, ACTIVE_LINK, "");
            updateLinkOnline = StyleFiles.getStringOr(styleObject, UPDATE_LINK_ONLINE, "");
        } catch (JSONException e) {
        }

        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payHeaderText = "";
        setContentView(LayoutIds.dialog_book_pay_info);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        okButton = (Button) findViewById(ViewIds.btnOk);

        priceLabel = (TextView) findViewById(ViewIds.lblPrice);
        if (price != null && price.length() > 0) {
            // The formatted price is followed by the rial string from resources.
            priceLabel.setText(IntParser.formatPrice(price)
                    + getContext().getString(StringIds.rial));
        } else {
            priceLabel.setVisibility(View.GONE);
            okButton.setText(this.activity.getString(StringIds.get));
        }

        discountLabel = (TextView) findViewById(ViewIds.lblPriceDiscount);
        if (priceDiscount != null && priceDiscount.length() > 0) {
            discountLabel.setText(IntParser.formatPrice(priceDiscount)
                    + getContext().getString(StringIds.rial));
            // The strike-through flag is OR-ed into the existing paint flags so the label's other
            // flags stay.
            discountLabel.setPaintFlags(discountLabel.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            discountLabel.setVisibility(View.GONE);
        }
        itemImage = (OnlineImageView) findViewById(ViewIds.ivItem);
        itemImage.setImageUrl(imageUrl);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemImage
                .getLayoutParams();
        // The image is a square a quarter of the screen wide: a 1080-pixel screen gives 270 by
        // 270.
        layoutParams.width = (int) (this.activity.getScreenWidth() * 0.25);
        layoutParams.height = layoutParams.width;
        itemImage.setLayoutParams(layoutParams);

        descriptionLabel = (TextView) findViewById(ViewIds.lblDescription);
        descriptionLabel.setText(title);

        ScrollView scrollView = (ScrollView) findViewById(ViewIds.svDescription);
        layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The description scrolls inside 40 percent of the screen height, for example 768 of 1920
        // pixels.
        layoutParams.height = (int) (this.activity.getScreenHeight() * 0.4);
        scrollView.setLayoutParams(layoutParams);

        payHeaderLabel = (TextView) findViewById(ViewIds.lblPayHeader);
        payTextLabel = (TextView) findViewById(ViewIds.lblPayText);
        payTextLabel.setText(text);
        layoutParams = (LinearLayout.LayoutParams) payTextLabel.getLayoutParams();
        // The pay text takes half the screen width.
        layoutParams.width = (int) (((float) this.activity.getScreenWidth()) * 0.5);
        payTextLabel.setLayoutParams(layoutParams);

        cancelButton = (Button) findViewById(ViewIds.btnPayCancel);
        ViewGroup payL = (ViewGroup) findViewById(ViewIds.llPay);
        ContextUtil.applyTypeface(payL,
                ContextUtil.loadTypeface(getContext()));
        // The activity is passed to getStatusBarHeight only when its class is an Activity,
        // otherwise null; the result is scaled by ContextUtil.density.
        ContextUtil.applyLayoutWidth(payL, ContextUtil.getStatusBarHeight(Activity.class.isAssignableFrom(this.activity.getClass()) ? this.activity : null) * ContextUtil.density);
        // Page text styles are applied only when given; a null style keeps the layout's own look.
        if (priceStyle != null)
            pageController.applyTextParams(0, 0, priceLabel, priceStyle,
                    (LinearLayout.LayoutParams) priceLabel.getLayoutParams());
        if (discountStyle != null)
            pageController.applyTextParams(0, 0, discountLabel, discountStyle,
                    (LinearLayout.LayoutParams) discountLabel
                            .getLayoutParams());
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // The same price check as above chooses the listener, so the label and the action agree.
        if (price != null && price.length() > 0)
            okButton.setOnClickListener(buyClickListener);
        else
            okButton.setOnClickListener(freeClickListener);
        payHeaderLabel.setText(payHeaderText);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
        ContextUtil.fitDialog(this);
    }

    static void markShown() {
        isShown = true;
    }

    private View.OnClickListener buyClickListener = new PayClickListener(this);
}
