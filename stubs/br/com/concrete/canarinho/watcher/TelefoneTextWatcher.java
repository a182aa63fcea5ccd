// Stands in for Canarinho (br.com.concrete.canarinho.watcher.TelefoneTextWatcher): formats a
// Brazilian phone number, (##) ####-#### for a landline and (##) #####-#### for a mobile, complete
// at 10 or 11 digits; a complete number is valid when its area code is 11-99 and an 11-digit
// (mobile) number starts with 9.
package br.com.concrete.canarinho.watcher;

import br.com.concrete.canarinho.watcher.evento.EventoDeValidacao;

public final class TelefoneTextWatcher extends MascaraTextWatcher {

    public TelefoneTextWatcher(EventoDeValidacao evento) {
        super(evento, 11);
    }

    @Override
    String format(String digits) {
        return mask(digits.length() <= 10 ? "(##) ####-####" : "(##) #####-####", digits);
    }

    @Override
    boolean isComplete(String digits) {
        return digits.length() >= 10;
    }

    @Override
    String invalidReason(String digits) {
        if (digits.charAt(0) == '0' || digits.charAt(1) == '0') return "DDD inválido";
        if (digits.length() == 11 && digits.charAt(2) != '9') return "Celular deve começar com 9";
        return null;
    }
}
