// Stands in for Canarinho (br.com.concrete.canarinho.watcher.evento.EventoDeValidacao): what a
// validating text watcher reports after each change.
package br.com.concrete.canarinho.watcher.evento;

public interface EventoDeValidacao {

    void invalido(String valorAtual, String mensagem);

    void parcialmenteValido(String valorAtual);

    void totalmenteValido(String valorAtual);
}
