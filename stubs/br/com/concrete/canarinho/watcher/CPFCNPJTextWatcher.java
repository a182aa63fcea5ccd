// Stands in for Canarinho (br.com.concrete.canarinho.watcher.CPFCNPJTextWatcher): formats the digits
// as a CPF (###.###.###-##) up to 11 digits and as a CNPJ (##.###.###/####-##) from 12 to 14, and
// checks the two check digits of a complete CPF or CNPJ.
package br.com.concrete.canarinho.watcher;

import br.com.concrete.canarinho.watcher.evento.EventoDeValidacao;

public final class CPFCNPJTextWatcher extends MascaraTextWatcher {

    public CPFCNPJTextWatcher(EventoDeValidacao evento) {
        super(evento, 14);
    }

    @Override
    String format(String digits) {
        return mask(digits.length() <= 11 ? "###.###.###-##" : "##.###.###/####-##", digits);
    }

    @Override
    boolean isComplete(String digits) {
        return digits.length() == 11 || digits.length() == 14;
    }

    @Override
    String invalidReason(String digits) {
        if (digits.length() == 11) return validCpf(digits) ? null : "CPF inválido";
        return validCnpj(digits) ? null : "CNPJ inválido";
    }

    private static boolean validCpf(String d) {
        if (d.chars().distinct().count() == 1) return false;
        return checkDigit(d, 9, 10) == d.charAt(9) - '0' && checkDigit(d, 10, 11) == d.charAt(10) - '0';
    }

    /** CPF check digit over the first n digits, weights from firstWeight down to 2. */
    private static int checkDigit(String d, int n, int firstWeight) {
        int sum = 0;
        for (int i = 0; i < n; i++) sum += (d.charAt(i) - '0') * (firstWeight - i);
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static boolean validCnpj(String d) {
        if (d.chars().distinct().count() == 1) return false;
        return cnpjDigit(d, 12) == d.charAt(12) - '0' && cnpjDigit(d, 13) == d.charAt(13) - '0';
    }

    /** CNPJ check digit over the first n digits, weights 2..9 repeating from the right. */
    private static int cnpjDigit(String d, int n) {
        int sum = 0;
        for (int i = n - 1, w = 2; i >= 0; i--, w = w == 9 ? 2 : w + 1) sum += (d.charAt(i) - '0') * w;
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }
}
