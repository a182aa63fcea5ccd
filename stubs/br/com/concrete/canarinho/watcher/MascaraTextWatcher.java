// Stands in for Canarinho's watcher base (br.com.concrete.canarinho.watcher): keeps the digits
// typed, rewrites the field with them formatted, and reports the validation of the result.
package br.com.concrete.canarinho.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.concrete.canarinho.watcher.evento.EventoDeValidacao;

abstract class MascaraTextWatcher implements TextWatcher {

    private final EventoDeValidacao evento;
    private final int maxDigits;
    private boolean formatting;

    MascaraTextWatcher(EventoDeValidacao evento, int maxDigits) {
        this.evento = evento;
        this.maxDigits = maxDigits;
    }

    /** Formats up to maxDigits digits. */
    abstract String format(String digits);

    /** Null when valid, else why not; called for a complete number only. */
    abstract String invalidReason(String digits);

    abstract boolean isComplete(String digits);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > maxDigits) digits = digits.substring(0, maxDigits);
        String formatted = format(digits);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        if (evento == null) return;
        if (!isComplete(digits)) {
            evento.parcialmenteValido(formatted);
            return;
        }
        String reason = invalidReason(digits);
        if (reason == null) evento.totalmenteValido(formatted);
        else evento.invalido(formatted, reason);
    }

    /** Puts digits into the pattern's '#' places, stopping where the digits run out. */
    static String mask(String pattern, String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < pattern.length() && d < digits.length(); i++) {
            char c = pattern.charAt(i);
            out.append(c == '#' ? digits.charAt(d++) : c);
        }
        return out.toString();
    }
}
