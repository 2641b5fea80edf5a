/*
 * Builds the account screen: a ViewPager holding the login and sign-up/activation pages, country,
 * state and city spinners filled from CityStore, and the login and registration requests. The
 * constructor reads styles from the "attributs" object. It then either shows the pager or, when a
 * user name and password are stored, logs in silently and leaves the pager detached until
 * LoginCallback reports failure. Listener classes in this package keep a reference to this view
 * and call its package-private fields and methods, such as loadStates, login and openKeyPage. The
 * spinner lists share one spinnerAttrs object whose "text" is rewritten before each load.
 */
package com.studio.components.user;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.base.utils.storage.PendingValue;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.components.FormSpinner;
import com.studio.media.StyleCache;
import com.studio.media.TextStyle;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginView extends LinearLayout {

    LinearLayout signUpLayout, loginLayout;
    public EditText activationKey;
    EditText signUpEmail, firstNameEdit, lastNameEdit, loginEmail, loginPassword,
            signUpPassword, phoneEdit;
    CheckBox licenseCheck;
    Button signUpButton, signInButton, forgotButton, loginButton, signUpNavButton, guestButton;
    FormSpinner countrySpinner, stateSpinner, citySpinner;
    JSONObject spinnerAttrs;
    ViewPager pager;
    LoginPagerAdapter pagerAdapter;
    /**
     * Starts at 2 and drops to 1 only when a user name is stored without a password.
     */
    int pageCount = 2;
    int screenWidth, layoutWidth, layoutHeight;
    /**
     * registeredUserName is null whenever the stored "registerUserName" is missing or empty, and
     * it picks the start page.
     */
    String userName, registeredUserName = null;
    FirstPage activity;
    TextStyle style, playStyle, itemStyle, arrowStyle, playStyle2;
    float scale;
    /**
     * City rows in spinner order, offset by one because each spinner starts with a prompt entry.
     */
    Vector countries, states, cities;
    private JSONObject attributes;
    private int buttonPadding;
    com.studio.fragment.PageBuilder formBuilder;
    JSONObject attrs;
    /**
     * Mode flags from the "mode" attribute, tested by substring: "hideCityState" and
     * "noAcceptLicence".
     */
    String viewMode;

    public LoginView(FirstPage firstPage, JSONObject attributes, int width, int height,
                     com.studio.fragment.PageBuilder fragmentBuilder) {
        super(firstPage);

        activity = firstPage;
        screenWidth = activity.getScreenWidth();
        // One percent of the screen width is truncated, then converted from dp: a 720 px width
        // gives 7, which is passed to dpToPx.
        buttonPadding = IntParser.dpToPx((int) (screenWidth * 0.01),
                activity);

        scale = ContextUtil.getDensity(activity) * ContextUtil.widthRatio;

        this.attributes = attributes;
        formBuilder = fragmentBuilder;
        try {
            // A missing "attributs" key leaves attrs, viewMode and every style null. A missing
            // style name passes "" to the cache.
            attrs = attributes.getJSONObject("attributs");
            viewMode = com.studio.media.StyleFiles.getStringOr(attrs, "mode", "");
            String styleName = com.studio.media.StyleFiles.getStringOr(attrs, "style", "");
            StyleCache styleCache = StyleCache.getInstance(activity);

            style = styleCache.getStyle(styleName);

            playStyle = styleCache.getStyle(
                    com.studio.media.StyleFiles.getStringOr(attrs, "playstyle", ""));

            itemStyle = styleCache.getStyle(
                    com.studio.media.StyleFiles.getStringOr(attrs, "itemStyle", ""));

            arrowStyle = styleCache.getStyle(
                    com.studio.media.StyleFiles.getStringOr(attrs, "arrowStyle", ""));

            playStyle2 = styleCache.getStyle(
                    com.studio.media.StyleFiles.getStringOr(attrs, "playstyle2", ""));

        } catch (JSONException e) {
        }


        layoutWidth = width;
        layoutHeight = height;
        this.setBackgroundColor(Color.TRANSPARENT);

        PrefStore prefStore = new PrefStore(activity);
        registeredUserName = prefStore.get("registerUserName");
        // An empty stored value is turned into null so the page choice below only has to test for
        // null.
        if (registeredUserName != null && registeredUserName.length() <= 0) {
            registeredUserName = null;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent; the pager is attached to this view only by showPager.
        View view = inflater.inflate(LayoutIds.user_login_pager, null);
        pager = (ViewPager) view.findViewById(ViewIds.pager);
        pagerAdapter = new LoginPagerAdapter(this);
        userName = prefStore.get("userName");
        // With no stored user, the pager is shown for a new login or sign-up.
        if (userName == null || userName.length() <= 0) {
            showPager();
        } else {
            String password = prefStore.get("password");
            // A stored user with a blank password, as ExitConfirmListener leaves it, shows the
            // pager and sets pageCount to 1.
            if (password == null || password.length() <= 0) {
                showPager();
                pageCount = 1;
            } else {
                // With both values stored, login runs without a click. The pager stays detached
                // until LoginCallback posts ShowPagerRunnable after a failure.
                login(userName, password, false);
            }
        }

        pager.setAdapter(pagerAdapter);
        // A pending registration name opens page 1; otherwise page 0 opens, the page that the
        // activation page's sign-in button returns to.
        if (registeredUserName == null) {
            pager.setCurrentItem(0, true);
        } else {
            pager.setCurrentItem(1, true);
        }
    }

    /**
     * Wires the activation page inside signUpLayout, which must already be assigned or
     * findViewById throws a NullPointerException.
     */
    void initActivationPage() {
        activationKey = (EditText) signUpLayout.findViewById(ViewIds.etKey);
        ((Button) signUpLayout.findViewById(ViewIds.btnActive)).setOnClickListener(activateListener);
        signUpLayout.findViewById(ViewIds.btnSignIn).setOnClickListener(new BackToLoginClick(this));
    }

    /**
     * Lists the rows whose code is NONE_CODE as countries. The spinner text is the prompt followed
     * by each name, comma-joined; two rows named A and B give "prompt,A,B", so spinner index i
     * maps to countries element i - 1. It needs spinnerAttrs and countrySpinner, which
     * initSignUpPage sets first.
     */
    final void loadCountries() {
        countries = CityStore.getInstance(activity).query("code=" + City.NONE_CODE);

        StringBuilder builder = new StringBuilder().append(activity.getString(StringIds.id_country));

        for (Object item : countries) {
            builder.append("," + ((City) item).name);
        }

        try {
            spinnerAttrs.put("text", builder.toString());
        } catch (JSONException e) {
        }

        countrySpinner.load(spinnerAttrs, formBuilder, activity);
        countrySpinner.setOnItemSelectedListener( new CountrySelectListener(this));
    }

    /**
     * Lists the rows whose code equals the state id. -1 stands for no state, so unless some row
     * carries code -1 only the prompt appears. The shared "text" value is overwritten, leaving the
     * city list in it.
     */
    void loadCities(int stateCode) {
        cities = CityStore.getInstance(activity).query("code="
                + stateCode);

        StringBuilder builder = new StringBuilder().append(activity.getString(StringIds.city));
        for (Object item : cities) {
            builder.append("," + ((City) item).name);
        }

        try {
            spinnerAttrs.put("text", builder.toString());
        } catch (JSONException e) {
        }
        citySpinner.load(spinnerAttrs, formBuilder, activity);
    }

    /**
     * Pads buttons at any depth. The exact class test means Button subclasses get no padding, and
     * since a Button is not a ViewGroup they are not searched either.
     */
    private void applyButtonPadding(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            Class cls = child.getClass();
            if (Button.class == cls) {
                child.setPadding(buttonPadding, buttonPadding,
                        buttonPadding, buttonPadding);
            } else if (ViewGroup.class.isAssignableFrom(child.getClass())) {
                applyButtonPadding((ViewGroup) child);
            }
        }
    }

    /**
     * Recolours only views whose class is exactly TextView, so Buttons, EditTexts and other
     * subclasses keep their colour. Every ViewGroup is searched depth first.
     */
    public static void setTextColorRecursive(ViewGroup parent, int color) {

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (ViewGroup.class.isAssignableFrom(child.getClass())) {
                setTextColorRecursive((ViewGroup) child, color);
                continue;
            }

            Class cls = child.getClass();
            if (TextView.class == cls) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * A null style leaves the button unchanged; otherwise the screen size is passed in dp. The
     * cast needs LinearLayout.LayoutParams, which the button has when its parent is a
     * LinearLayout.
     */
    private void styleButton(Button button, TextStyle style) {
        if (style != null) {
            LayoutParams buttonParams = (LayoutParams) button.getLayoutParams();
            formBuilder.applyTextParams(IntParser.pxToDp(
                    activity.getScreenWidth(), activity), IntParser.pxToDp(
                    activity.getScreenHeight(), activity), button, style, buttonParams);
        }
    }

    /**
     * Lists the rows whose code is countryCode, for example "-1" from CountrySelectListener when
     * the picked name did not match.
     */
    final void loadStates(String countryCode) {
        states = CityStore.getInstance(activity).query("code="
                + countryCode);

        StringBuilder builder = new StringBuilder().append(activity.getString(StringIds.id_state));

        for (Object item : states) {
            builder.append("," + ((City) item).name);
        }

        try {
            spinnerAttrs.put("text", builder.toString());
        } catch (JSONException e) {
        }
        stateSpinner.load(spinnerAttrs, formBuilder, activity);
        // A new StateSelectListener is attached on every reload.
        stateSpinner.setOnItemSelectedListener(new StateSelectListener(this));
        // Cities follow the first listed state, not the prompt that the state spinner shows at
        // index 0. An empty state list loads cities with -1.
        if (states != null && states.size() > 0) {
            loadCities(((City) states.elementAt(0)).id);
        } else {
            loadCities(-1);
        }
    }


    /**
     * Field initialisers run after super(firstPage) and before the constructor body, so every
     * listener exists before the pager adapter or any init method uses it.
     */
    View.OnClickListener guestListener = new GuestLoginClick(this);

    View.OnClickListener forgotListener = new ForgetPasswordClickListener(this);
    View.OnClickListener loginListener = new LoginClickListener(this);
    View.OnClickListener signUpListener = new SignUpTabClickListener(this);
    View.OnClickListener signUpSubmitListener = new SignUpClickListener(this);
    View.OnClickListener signInNavListener = new SignInTabClickListener(this);

    /**
     * Posts email and password to the "updateLink" URL, or to an empty URL when the key is
     * missing. The reply goes to LoginCallback with the same credentials so it can store them on
     * success. clicked is false for the automatic login in the constructor.
     */
    final void login(String email, String password, boolean clicked) {
        String loginUrl = "";
        try {
            loginUrl = attrs.getString("updateLink");
        } catch (JSONException e) {

        }
        Vector params = new Vector();
        params.addElement(new QueryParam("email", email));
        params.addElement(new QueryParam("password", password));
        BaseDownloader downloader = new
                BaseDownloader(loginUrl, 1, activity, new LoginCallback(this, email, password,
                clicked), params);
        // prepare runs before start, the same order used by every request in this package.
        downloader.prepare();
        downloader.start();
    }

    /**
     * Opens the page named by the "key" attribute through the page builder; a missing or empty
     * value does nothing. It runs after a successful login or registration, and from the guest
     * button.
     */
    final void openKeyPage() {
        try {
            String url = attrs.getString("key");
            if (url != null && url.length() > 0) {
                formBuilder.openPage(url);
            }
        } catch (JSONException e) {
        }
    }

    // Stores the account returned by the server; a non-JSON response is shown as a message.
    void saveRegisteredUser(String response) {
        try {
            PrefStore prefStore = new PrefStore(activity);
            JSONObject user = new JSONObject(response);
            Vector values = new Vector();
            // Every value is read before anything is stored, so a single missing key stores
            // nothing and the raw response is shown instead.
            values.addElement(new PendingValue("firstName", user.getString("firstName")));
            values.addElement(new PendingValue("lastName", user.getString("lastName")));
            values.addElement(new PendingValue("userName", user.getString("userName")));
            values.addElement(new PendingValue("password", user.getString("password")));
            values.addElement(new PendingValue("userID", user.getString("userID")));
            values.addElement(new PendingValue("phone", user.getString("phone")));
            prefStore.putAll(values);
            // Blanking "registerUserName" makes the constructor treat it as null, so the next
            // start opens page 0.
            prefStore.put("registerUserName", "");
            openKeyPage();
        } catch (JSONException e) {
            activity.showMessage(response);
        }
    }

    public View.OnClickListener activateListener = new ActivationKeyClickListener(this);

    /**
     * Attaches the pager. It must run at most once, because adding a view that already has a
     * parent throws IllegalStateException.
     */
    final void showPager() {
        addView(pager);
    }

    /**
     * Wires the login page inside loginLayout, which must already be assigned. With a stored user
     * name, the email is filled in and locked and the sign-up button is hidden; INVISIBLE keeps
     * its space. The sign-up button is screen width / 1.5 wide, so 720 px gives 480. Padding is
     * applied before each button is styled.
     */
    void initLoginPage() {
        loginEmail = (EditText) loginLayout.findViewById(ViewIds.etEmail);
        if (userName != null && userName.length() > 0) {
            loginEmail.setText(userName);
            loginEmail.setEnabled(false);
        }
        loginPassword = (EditText) loginLayout.findViewById(ViewIds.etPassword);
        loginButton = (Button) loginLayout.findViewById(ViewIds.btnSignIn);
        loginButton.setOnClickListener(loginListener);
        signUpNavButton = (Button) loginLayout.findViewById(ViewIds.btnSignUp);
        signUpNavButton.setOnClickListener(signUpListener);
        ((LinearLayout.LayoutParams) signUpNavButton.getLayoutParams()).width = (int) (screenWidth / 1.5);
        if (userName != null && userName.length() > 0) {
            signUpNavButton.setVisibility(View.INVISIBLE);
        }
        forgotButton = (Button) loginLayout.findViewById(ViewIds.btnForgetPassword);
        forgotButton.setOnClickListener(forgotListener);
        guestButton = (Button) loginLayout.findViewById(ViewIds.btnLoginGuest);
        guestButton.setOnClickListener(guestListener);
        applyButtonPadding(loginLayout);
        styleButton(signUpNavButton, playStyle);
        styleButton(guestButton, itemStyle);
        styleButton(loginButton, itemStyle);
    }

    void initSignUpPage() {
        firstNameEdit = (EditText) signUpLayout.findViewById(ViewIds.etFirstName);
        lastNameEdit = (EditText) signUpLayout.findViewById(ViewIds.etLastName);
        phoneEdit = (EditText) signUpLayout.findViewById(ViewIds.etPhone);
        phoneEdit.addTextChangedListener(new PhoneCodeWatcher(this));
        signUpEmail = (EditText) signUpLayout.findViewById(ViewIds.etEmail);
        signUpPassword = (EditText) signUpLayout.findViewById(ViewIds.etPassword);
        signUpButton = (Button) signUpLayout.findViewById(ViewIds.btnSignUp);
        signUpButton.setOnClickListener(signUpSubmitListener);
        signInButton = (Button) signUpLayout.findViewById(ViewIds.btnSignIn);
        signInButton.setOnClickListener(signInNavListener);
        licenseCheck = (CheckBox) signUpLayout.findViewById(ViewIds.cbxAcceptLicense);
        licenseCheck.setOnCheckedChangeListener(new TermsCheckedListener(this));
        AcceptToggleClick toggleClick = new AcceptToggleClick(this);
        // Two of the accept labels toggle the box; the third opens the license URL.
        signUpLayout.findViewById(ViewIds.accept_msg3).setOnClickListener(toggleClick);
        signUpLayout.findViewById(ViewIds.accept_msg1).setOnClickListener(toggleClick);
        signUpLayout.findViewById(ViewIds.accept_msg2).setOnClickListener(new LicenseLinkClick(this));
        // The submit button starts enabled only if the box is already checked; later changes go to
        // TermsCheckedListener.
        signUpButton.setEnabled(licenseCheck.isChecked());
        applyButtonPadding(signUpLayout);
        styleButton(signUpButton, itemStyle);
        styleButton(signInButton, itemStyle);

        // style shared by the country, state and city spinners
        spinnerAttrs = new JSONObject();
        JSONObject spinnerStyle = new JSONObject();
        try {
            if (playStyle2 != null) {
                spinnerStyle.put("backgroungImage", playStyle2.backgroundImage);
                spinnerStyle.put("pressBackgroungImage", playStyle2.pressBackgroundImage);
            }
            spinnerStyle.put("align", "right");
            spinnerStyle.put("vAlign", "center");
            spinnerStyle.put("height", "45");
            float density = ContextUtil.getDensity(activity);
            if (playStyle2 != null) {
                // The style's text size is halved and divided by density: a size of 48 at density
                // 2 gives "12.0".
                spinnerStyle.put("textSize", String.valueOf(playStyle2.textSize / 2.0F / density));
                spinnerStyle.put("textColor", playStyle2.textColorHex);
                spinnerStyle.put("fontFamily", playStyle2.fontFamily);
            }
            spinnerAttrs.put("style", spinnerStyle);
            JSONObject arrowAttrs = new JSONObject();
            if (arrowStyle != null) {
                arrowAttrs.put("backgroungImage", arrowStyle.backgroundImage);
                arrowAttrs.put("pressBackgroungImage", arrowStyle.pressBackgroundImage);
            }
            arrowAttrs.put("align", "center");
            arrowAttrs.put("vAlign", "center");
            arrowAttrs.put("height", "45");
            arrowAttrs.put("width", "95%");
            spinnerAttrs.put("arrowStyle", arrowAttrs);
        } catch (JSONException e) {
        }
        countrySpinner = (FormSpinner) signUpLayout.findViewById(ViewIds.spCountry);
        TextStyle countryStyle = new TextStyle(spinnerStyle, (byte) 0);
        // The country spinner gets width and height 0, while the state and city spinners get the
        // layout size.
        formBuilder.applyTextParams(0, 0, countrySpinner, countryStyle,
                (LinearLayout.LayoutParams) countrySpinner.getLayoutParams());
        // Countries load only after countrySpinner is assigned, since loadCountries uses it.
        loadCountries();
        stateSpinner = (FormSpinner) signUpLayout.findViewById(ViewIds.spState);
        TextStyle stateStyle = new TextStyle(spinnerStyle, (byte) 0);
        formBuilder.applyTextParams(layoutWidth, layoutHeight, stateSpinner, stateStyle,
                (LinearLayout.LayoutParams) stateSpinner.getLayoutParams());
        citySpinner = (FormSpinner) signUpLayout.findViewById(ViewIds.spCity);
        TextStyle cityStyle = new TextStyle(spinnerStyle, (byte) 0);
        formBuilder.applyTextParams(layoutWidth, layoutHeight, citySpinner, cityStyle,
                (LinearLayout.LayoutParams) citySpinner.getLayoutParams());
        // Mode flags are substring matches, so a mode containing both words applies both.
        if (viewMode != null && viewMode.indexOf("hideCityState") >= 0) {
            stateSpinner.setVisibility(View.GONE);
            citySpinner.setVisibility(View.GONE);
        }
        if (viewMode != null && viewMode.indexOf("noAcceptLicence") >= 0) {
            signUpLayout.findViewById(ViewIds.llAccept).setVisibility(View.GONE);
            // With the accept row hidden, the box is checked here because the user can no longer
            // reach it.
            licenseCheck.setChecked(true);
        }
        // Runs last because it loads both stateSpinner and citySpinner, which are assigned only
        // above. The IRAN_CODE states are listed while the country spinner still shows its prompt.
        loadStates(City.IRAN_CODE);
    }
}
