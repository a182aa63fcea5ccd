// Stands in for CountryCodePicker (com.rilixtech.widget.countrycodepicker.CountryCodePicker): shows
// "+<calling code>" of the selected country (at first the device locale's country, if in the table
// below, else the table's first), lets the user pick another from a list on tap, and formats the
// registered phone field for that country with Android's PhoneNumberFormattingTextWatcher. The table
// holds a few dozen countries, not the full list of the library.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends RelativeLayout {

    private static final String[][] COUNTRIES = {
            {"BR", "55"}, {"AR", "54"}, {"BO", "591"}, {"CA", "1"}, {"CL", "56"}, {"CO", "57"},
            {"CR", "506"}, {"DE", "49"}, {"EC", "593"}, {"ES", "34"}, {"FR", "33"}, {"GB", "44"},
            {"GT", "502"}, {"IT", "39"}, {"MX", "52"}, {"PA", "507"}, {"PE", "51"}, {"PT", "351"},
            {"PY", "595"}, {"US", "1"}, {"UY", "598"}, {"VE", "58"}};

    private final TextView label;
    private int selected;
    private TextView phoneView;
    private PhoneNumberFormattingTextWatcher phoneWatcher;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER_VERTICAL);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        String country = Locale.getDefault().getCountry();
        for (int i = 0; i < COUNTRIES.length; i++) if (COUNTRIES[i][0].equals(country)) selected = i;
        select(selected);
        setOnClickListener(v -> {
            String[] names = new String[COUNTRIES.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = new Locale("", COUNTRIES[i][0]).getDisplayCountry() + " (+" + COUNTRIES[i][1] + ")";
            }
            new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> select(which)).show();
        });
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneView = textView;
        select(selected);
    }

    public String getSelectedCountryCode() {
        return COUNTRIES[selected][1];
    }

    private void select(int index) {
        selected = index;
        label.setText("+" + COUNTRIES[index][1]);
        if (phoneView != null) {
            if (phoneWatcher != null) phoneView.removeTextChangedListener(phoneWatcher);
            phoneWatcher = new PhoneNumberFormattingTextWatcher(COUNTRIES[index][0]);
            phoneView.addTextChangedListener(phoneWatcher);
        }
    }
}
