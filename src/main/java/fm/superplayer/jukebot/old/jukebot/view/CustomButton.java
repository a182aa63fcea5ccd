package fm.superplayer.jukebot.old.jukebot.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose background colours are set from code: one colour at rest and another while
 * pressed. Until setColor is called it keeps the background of its style.
 */
public class CustomButton extends AppCompatButton {

    private int color;
    private int pressedColor;
    private boolean pressedColorSet;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        // The pressed colour follows the colour until one of its own is set.
        if (!pressedColorSet) {
            pressedColor = color;
        }
        updateBackground();
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        pressedColorSet = true;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[]{}, new ColorDrawable(color));
        setBackground(background);
    }
}
