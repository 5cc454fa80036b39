/*
 * Picks user-facing strings for one of several languages from a single shared instance.
 * getInstance creates that instance once, later calls return it unchanged, and setLanguage is the
 * only way to switch language afterwards. Each getter compares the stored code against fixed codes
 * with equalsIgnoreCase and returns a static field from the matching nested strings class, or from
 * DefaultStrings for any other code. The nested classes hold only static fields, so a subclass
 * such as BrazilianStrings exposes its parent's fields under its own name unless it declares a
 * field of the same name.
 */
package locale;

public class Localizer {

    /**
     * Shared by every caller and assigned only in getInstance, so it stays null until the first
     * call.
     */
    private static Localizer instance;
    /**
     * Every getter compares the whole code without regard to case, so "PT-BR" selects the
     * Brazilian text while "pt_BR" or "pt-PT" gets the default. The getters call methods on this
     * value, so it must be non-null when they run.
     */
    private String language;

    private Localizer(String language) {
        this.language = language;
    }

    // The language is only taken into account when the instance is first created.
    public synchronized static Localizer getInstance(String language) {
        // The check and the assignment both run inside the synchronized method, so concurrent
        // first calls still create only one instance, and the language of the caller that gets
        // there first is kept.
        if (instance == null) {
            instance = new Localizer(language);
        }
        return instance;
    }


    /**
     * Codes without a branch here, such as "it" or "ru", get the default text. For "pt-br" this
     * reads the Portuguese field through BrazilianStrings, because that class declares no
     * requiredField of its own.
     */
    public String getRequiredMessage() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.requiredField;
        }
        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.requiredField;
        }
        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.requiredField;
        }
        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.requiredField;
        }
        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.requiredField;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.requiredField;
        }
        return DefaultStrings.requiredField;
    }

    /**
     * Each comparison matches the whole code, so "pt" and "pt-br" can never both match. The order
     * of the branches therefore does not change the result.
     */
    public String getConnectionError() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.connectionError;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.connectionError;
        }
        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.connectionError;
        }
        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.connectionError;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.connectionError;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.connectionError;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.connectionError;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.connectionError;
        }

        return DefaultStrings.connectionError;
    }

    /**
     * Handles the same eight codes as getConnectionError. For "pt-br" it yields the Portuguese
     * region text through inheritance.
     */
    public String getUnavailableMessage() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.unavailableRegion;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.unavailableRegion;
        }
        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.unavailableRegion;
        }
        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.unavailableRegion;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.unavailableRegion;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.unavailableRegion;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.unavailableRegion;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.unavailableRegion;
        }

        return DefaultStrings.unavailableRegion;
    }

    /**
     * For "pt-br" this returns BrazilianStrings' own live text, which hides the inherited
     * Portuguese one.
     */
    public String getLiveLabel() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.live;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.live;
        }

        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.live;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.live;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.live;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.live;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.live;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.live;
        }

        return DefaultStrings.live;
    }

    /**
     * German reads send because GermanStrings declares no sendEmail. A new branch must name a
     * field its class actually declares or inherits.
     */
    public String getSendEmailLabel() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.sendEmail;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.send;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.sendEmail;
        }
        return DefaultStrings.sendEmail;
    }

    /**
     * German has no branch here, so "de" returns the default "Send" even though GermanStrings
     * declares its own send.
     */
    public String getSendLabel() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.send;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.send;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.send;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.send;
        }

        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.send;
        }

        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.send;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.send;
        }

        return DefaultStrings.send;
    }

    /**
     * GermanStrings declares no sending field and there is no "de" branch, so German gets the
     * default "Sending...".
     */
    public String getSendingLabel() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.sending;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.sending;
        }
        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.sending;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.sending;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.sending;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.sending;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.sending;
        }

        return DefaultStrings.sending;
    }

    /**
     * Only five codes are listed. "es", "it" and "ru" return the English default, and none of
     * those three classes declares invalidEmail.
     */
    public String getInvalidEmailMessage() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.invalidEmail;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.invalidEmail;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.invalidEmail;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.invalidEmail;
        }

        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.invalidEmail;
        }
        return DefaultStrings.invalidEmail;
    }

    /**
     * Ignores the current language and always joins the default prefix and the number with one
     * space, so a length of 8 gives "Min: 8".
     */
    public String getMinLengthMessage(int length) {
        return DefaultStrings.minPrefix + " " + length;
    }

    /**
     * Null or empty input resets the code to "pt" rather than to the default strings. Any other
     * value is stored as given, so an unknown code such as "en" makes every getter return
     * DefaultStrings text.
     */
    public synchronized void setLanguage(String lang) {
        if (lang == null || lang.isEmpty()) {
            this.language = "pt";
        } else {
            this.language = lang;
        }
    }

    /**
     * Romanian has no branch, so "ro" returns the default English error. RomanianStrings declares
     * no genericError either.
     */
    public String getErrorMessage() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.genericError;
        }

        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.genericError;
        }
        return DefaultStrings.genericError;
    }

    /**
     * Covers all eight codes that the other getters recognise. Any other code gets the English
     * default.
     */
    public String getThankYouMessage() {
        if (this.language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.thankYou;
        }

        if (this.language.equalsIgnoreCase("pt-br")) {
            return BrazilianStrings.thankYou;
        }

        if (this.language.equalsIgnoreCase("es")) {
            return SpanishStrings.thankYou;
        }

        if (this.language.equalsIgnoreCase("de")) {
            return GermanStrings.thankYou;
        }
        if (this.language.equalsIgnoreCase("ro")) {
            return RomanianStrings.thankYou;
        }
        if (this.language.equalsIgnoreCase("fr")) {
            return FrenchStrings.thankYou;
        }

        if (this.language.equalsIgnoreCase("ru")) {
            return RussianStrings.thankYou;
        }

        if (this.language.equalsIgnoreCase("it")) {
            return ItalianStrings.thankYou;
        }

        return DefaultStrings.thankYou;
    }

    /**
     * This is the fallback table. It is the only class that declares minPrefix, and it declares
     * every field the getters read from it.
     */
    static class DefaultStrings extends BaseStrings {
        static String connectionError = "Please, check your Internet connection";
        static String sendEmail = "Send email";
        static String sending = "Sending...";
        static String send = "Send";
        static String requiredField = "This field is required";
        static String minPrefix = "Min:";
        static String invalidEmail = "Invalid email";
        static String thankYou = "Thank you for your message";
        static String genericError = "Something went wrong. Please, try again later";
        static String unavailableRegion = "This content is not available in your country";
        static String live = "Live";
    }

    static class RomanianStrings extends BaseStrings {
        static String connectionError = "Please, check your Internet connection";
        static String sendEmail = "Trimite email";
        static String sending = "Sending...";
        static String requiredField = "This field is required";
        static String invalidEmail = "Invalid email";
        static String thankYou = "Thank you for your message";
        static String unavailableRegion = "Acest conținut nu este disponibil în țara dvs.";
        static String send = "Trimite";
        static String live = "Live";
    }

    /**
     * This class has no sendEmail or sending field. A reference to a static field that no class in
     * the chain declares does not compile, so any new German branch for those texts must use a
     * field that exists here.
     */
    static class GermanStrings extends BaseStrings {
        static String connectionError = "Bitte überprüfen Sie Ihre Internetverbindung";
        static String send = "Senden";
        static String requiredField = "Pflichtfeld";
        static String thankYou = "Vielen Dank für Ihre Nachricht";
        static String genericError = "Etwas ist schief gelaufen. Bitte versuchen Sie es später nochmal";
        static String unavailableRegion = "Dieser Inhalt ist in Ihrem Land nicht verfügbar";
        static String invalidEmail = "ungültige E-Mail";
        static String live = "Live";
    }

    static class FrenchStrings extends BaseStrings {
        static String connectionError = "Vérifiez votre connexion Internet";
        static String sendEmail = "Envoyer un mail";
        static String sending = "Sending...";
        static String send = "Envoyer";
        static String genericError = "Erreur. Veuillez réessayer plus tard.";
        static String unavailableRegion = "Ce contenu n'est pas disponible dans votre pays";
        static String thankYou = "Merci pour votre message.";
        static String requiredField = "obligatoire";
        static String invalidEmail = "E-mail invalide";
        static String live = "En direct";
    }

    /**
     * Declares no requiredField or invalidEmail, and the getters for those texts have no "ru"
     * branch.
     */
    static class RussianStrings extends BaseStrings {
        static String connectionError = "пожалуйста подключения к Интернету";
        static String sendEmail = "Отправка";
        static String sending = "Отправка";
        static String live = "Прямой эфир";
        static String send = "Отправить";
        static String genericError = "Что то пошло не так. Пробуйте позже";
        static String unavailableRegion = "Этот контент недоступен в вашей стране";
        static String thankYou = "Спасибо за обращение";
    }

    static class ItalianStrings extends BaseStrings {
        static String connectionError = "Verificare la connessione a Internet";
        static String sendEmail = "Invia una email";
        static String sending = "Sending...";
        static String send = "Inviare";
        static String genericError = "Errore. Per favore, riprovare più tardi.";
        static String unavailableRegion = "Questo contenuto non è disponibile nel vostro paese";
        static String thankYou = "Grazie per il vostro messaggio.";
        static String live = "In diretta";
    }

    /**
     * Declares only live, so every other BrazilianStrings reference in the getters resolves to the
     * matching static field of PortugueseStrings. Adding a field of the same name here hides the
     * Portuguese value for "pt-br" only.
     */
    static class BrazilianStrings extends PortugueseStrings {
        static String live = "NO AR";
    }

    static class SpanishStrings extends BaseStrings {
        static String connectionError = "Por favor verifique su conexión a internet";
        static String sendEmail = "Enviar email";
        static String sending = "Enviando";
        static String send = "Enviar";
        static String requiredField = "Campo requerido";
        static String thankYou = "Gracias por tu mensaje";
        static String genericError = "Error. Por favor, inténtalo de nuevo más tarde.";
        static String unavailableRegion = "Este contenido no está disponible en su país";
        static String live = "En Vivo";
    }

    static class PortugueseStrings extends BaseStrings {
        static String connectionError = "Por favor verifique a sua ligação à internet";
        static String sendEmail = "Enviar email";
        static String sending = "A enviar...";
        static String send = "Enviar";
        static String requiredField = "Campo obrigatório";
        static String invalidEmail = "Email inválido";
        static String thankYou = "Obrigado pela sua mensagem";
        static String genericError = "Erro. Por favor, tente novamente mais tarde.";
        static String unavailableRegion = "Este conteúdo não está disponível na sua região";
        static String live = "Em Direto";
    }

    /**
     * Declares no members. The nested tables extend it, but every lookup names a concrete class
     * directly.
     */
    static class BaseStrings {
    }
}
