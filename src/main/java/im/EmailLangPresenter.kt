package im

import io.reactivex.disposables.Disposable
import km.MessageReceiver

/** The e-mail settings: the rows the settings list shows and the e-mail language. */
class EmailLangPresenter(val emailRepository: EmailLangRepository) {

    val items: MutableList<MessageReceiver> = ArrayList()

    /** Sends [language] for the shop's e-mails; it is kept on the device once the shop takes it. */
    fun switchLanguage(language: String, done: (Boolean) -> Unit): Disposable =
        emailRepository.upload(emptyList(), language).subscribe({ response ->
            val accepted = !response.hasErrors() && response.data?.switchNotifySettings != null
            if (accepted) emailRepository.settings.setLanguage(language)
            done(accepted)
        }, { done(false) })
}
