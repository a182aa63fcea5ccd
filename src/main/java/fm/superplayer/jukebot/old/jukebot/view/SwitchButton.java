/*
 * Combines a label, a SwitchCompat and a "new" tag, inflated from a layout each subclass supplies,
 * into one row that forwards clicks to a single listener. A touch flag separates user toggles from
 * programmatic ones: setChecked never fires the listener, while a touch that toggles the switch,
 * or a click on the row, fires it once. The attribute constructor reads text and tag visibility
 * and installs a null listener; the one-argument constructor skips both.
 */
package fm.superplayer.jukebot.old.jukebot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import fm.superplayer.jukebot.R;

public abstract class SwitchButton extends LinearLayout {

    protected View root;
    protected TextView textView;
    protected SwitchCompat materialSwitch;
    protected ImageView newTag;
    protected boolean isTouched = false;

    protected Context context;
    private boolean useNewTag = false;
    private boolean switchVisible = true;

    public SwitchButton(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();

        materialSwitch.setShowText(false);

        TypedArray value = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SwitchButton,
                0, 0);

        try {
            // Runs while the typed array is still open; the finally block recycles it even if
            // reading throws.
            onPrepareToRecycle(value);
        } finally {
            value.recycle();
        }

        setSwitchClickListener(null);
    }

    protected void onPrepareToRecycle(TypedArray value) {
        CharSequence text = value.getText(2);
        if (text != null) setText(text);

        setNewTagVisible(value.getBoolean(1, false));
    }

    protected abstract int getLayoutId();

    /**
     * The subclass layout must contain views with the ids new_tag, switch_button and text, because
     * later calls use all three without null checks.
     */
    protected void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(getLayoutId(), this);

        newTag = root.findViewById(R.id.new_tag);
        materialSwitch = root.findViewById(R.id.switch_button);
        textView = root.findViewById(R.id.text);
    }


    public void setSwitchVisible(boolean visible)
    {
        // Acts only when the value differs from the last one stored, which starts as true; hiding
        // uses INVISIBLE, so the row keeps the switch's space.
        if (visible != this.switchVisible)
        {
            this.switchVisible = visible;

            if (this.switchVisible) {

                materialSwitch.setVisibility(View.VISIBLE);
            }
            else
                materialSwitch.setVisibility(View.INVISIBLE);

        }
    }


    public void setNewTagVisible(boolean visible)
    {
        // The stored value starts as false, so a first call with false changes nothing; hiding
        // uses GONE, unlike the switch.
        if (visible != this.useNewTag)
        {
            this.useNewTag = visible;
            if (this.useNewTag)
                newTag.setVisibility(View.VISIBLE);
            else
                newTag.setVisibility(View.GONE);

        }
    }

    public void setText(CharSequence text)
    {
        textView.setText(text);
    }

    public void setText(int resourceId)
    {
        textView.setText(resourceId);
    }

    public void setChecked(boolean checked) {
        if (checked != isChecked()) {
            // Clearing the flag first keeps this programmatic change from reaching the click
            // listener through onCheckedChanged.
            isTouched = false;
            materialSwitch.setChecked(checked);
        }
    }

    public boolean isChecked(){
        return materialSwitch.isChecked();
    }

    /**
     * Each call replaces all three listeners; passing null keeps toggling working with no
     * callback.
     */
    public void setSwitchClickListener(OnClickListener listener) {

        // Returning false lets the switch still handle the touch; the flag only marks that the
        // next checked change came from the user.
        materialSwitch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouched = true;
                return false;
            }
        });

        materialSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isTouched) {
                    isTouched = false;
                    if (listener != null) {
                        listener.onClick(SwitchButton.this);
                    }
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before toggle stops onCheckedChanged from also calling the
                // listener, so a row click notifies exactly once.
                isTouched = false;
                materialSwitch.toggle();
                if (listener != null) {
                    listener.onClick(SwitchButton.this);
                }
            }
        });
    }
}
