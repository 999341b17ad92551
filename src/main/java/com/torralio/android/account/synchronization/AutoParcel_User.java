/*
 * Immutable user profile with one required Integer id and eighteen optional properties, covering
 * subscription flags and services, contact details, address, profession, country and credit card
 * terms. The constructor is private, so instances come from the nested Builder. Callers set
 * properties with chained setters, then build() checks that setId was called and passes every
 * value to the constructor, which also rejects a null id. Builder(User) copies an existing user,
 * so single fields can be changed and a new instance built. Getters return the stored references
 * unchanged, and toString prints all nineteen properties.
 */
package com.torralio.android.account.synchronization;

import android.support.annotation.Nullable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_User extends User {

    /**
     * The only field guaranteed to be non-null; every other field may hold null.
     */
    private final Integer id;
    private final Boolean abonne;
    /**
     * Holds the list reference passed to the constructor rather than a copy, so later changes to
     * that list show through getServices.
     */
    private final List<String> services;
    private final String type;
    private final Boolean flagMailLemonde;
    private final String classeAbonnement;
    private final String nom;
    private final String prenom;
    private final String civilite;
    private final String phoneNumber;
    private final String email;
    private final Profession profession;
    private final String dateDeNaissance;
    private final String codePostal;
    private final String ville;
    private final Boolean prelevement;
    private final Pays pays;
    private final String avatarUrl;
    private final CreditCardTerm creditCardTerm;

    /**
     * Reached only from build(). The argument order must match what build() passes: eleven
     * parameters are String and three are Boolean, so swapping two of them would still compile.
     */
    private AutoParcel_User(
            Integer id,
            @Nullable Boolean abonne,
            @Nullable List<String> services,
            @Nullable String type,
            @Nullable Boolean flagMailLemonde,
            @Nullable String classeAbonnement,
            @Nullable String nom,
            @Nullable String prenom,
            @Nullable String civilite,
            @Nullable String phoneNumber,
            @Nullable String email,
            @Nullable Profession profession,
            @Nullable String dateDeNaissance,
            @Nullable String codePostal,
            @Nullable String ville,
            @Nullable Boolean prelevement,
            @Nullable Pays pays,
            @Nullable String avatarUrl,
            @Nullable CreditCardTerm creditCardTerm) {
        // This check catches setId(null). That call still sets the builder's bit, so build()
        // passes its own check and the failure shows up here as a NullPointerException.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.abonne = abonne;
        this.services = services;
        this.type = type;
        this.flagMailLemonde = flagMailLemonde;
        this.classeAbonnement = classeAbonnement;
        this.nom = nom;
        this.prenom = prenom;
        this.civilite = civilite;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.profession = profession;
        this.dateDeNaissance = dateDeNaissance;
        this.codePostal = codePostal;
        this.ville = ville;
        this.prelevement = prelevement;
        this.pays = pays;
        this.avatarUrl = avatarUrl;
        this.creditCardTerm = creditCardTerm;
    }

    /**
     * Never returns null, because of the constructor check.
     */
    @Override
    Integer getId() {
        return id;
    }

    @Nullable
    @Override
    Boolean getAbonne() {
        return abonne;
    }

    /**
     * Returns the stored list itself; no copy is made in this class.
     */
    @Nullable
    @Override
    List<String> getServices() {
        return services;
    }

    @Nullable
    @Override
    String getType() {
        return type;
    }

    @Nullable
    @Override
    Boolean getFlagMailLemonde() {
        return flagMailLemonde;
    }

    @Nullable
    @Override
    String getClasseAbonnement() {
        return classeAbonnement;
    }

    @Nullable
    @Override
    String getNom() {
        return nom;
    }

    @Nullable
    @Override
    String getPrenom() {
        return prenom;
    }

    @Nullable
    @Override
    String getCivilite() {
        return civilite;
    }

    @Nullable
    @Override
    String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    @Override
    String getEmail() {
        return email;
    }

    @Nullable
    @Override
    Profession getProfession() {
        return profession;
    }

    @Nullable
    @Override
    String getDateDeNaissance() {
        return dateDeNaissance;
    }

    @Nullable
    @Override
    String getCodePostal() {
        return codePostal;
    }

    @Nullable
    @Override
    String getVille() {
        return ville;
    }

    @Nullable
    @Override
    Boolean getPrelevement() {
        return prelevement;
    }

    @Nullable
    @Override
    Pays getPays() {
        return pays;
    }

    @Nullable
    @Override
    String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    @Override
    CreditCardTerm getCreditCardTerm() {
        return creditCardTerm;
    }

    /**
     * Null optional properties print as "null", and nested Profession, Pays and CreditCardTerm
     * values use their own toString, so output starts like "User{id=7, abonne=null, ...".
     */
    @Override
    public String toString() {
        return "User{"
                + "id=" + id + ", "
                + "abonne=" + abonne + ", "
                + "services=" + services + ", "
                + "type=" + type + ", "
                + "flagMailLemonde=" + flagMailLemonde + ", "
                + "classeAbonnement=" + classeAbonnement + ", "
                + "nom=" + nom + ", "
                + "prenom=" + prenom + ", "
                + "civilite=" + civilite + ", "
                + "phoneNumber=" + phoneNumber + ", "
                + "email=" + email + ", "
                + "profession=" + profession + ", "
                + "dateDeNaissance=" + dateDeNaissance + ", "
                + "codePostal=" + codePostal + ", "
                + "ville=" + ville + ", "
                + "prelevement=" + prelevement + ", "
                + "pays=" + pays + ", "
                + "avatarUrl=" + avatarUrl + ", "
                + "creditCardTerm=" + creditCardTerm
                + "}";
    }

    /**
     * Mutable collector of property values. Each setter stores its value and returns this for
     * chaining, and calling a setter again replaces the earlier value.
     */
    static final class Builder implements User.Builder {
        /**
         * Bit 0 records that setId was called, whatever the value, so build() can tell an unset id
         * from one that was set explicitly. Optional properties need no bit because null is
         * acceptable for them.
         */
        private final BitSet set$ = new BitSet();
        private Integer id;
        private Boolean abonne;
        private List<String> services;
        private String type;
        private Boolean flagMailLemonde;
        private String classeAbonnement;
        private String nom;
        private String prenom;
        private String civilite;
        private String phoneNumber;
        private String email;
        private Profession profession;
        private String dateDeNaissance;
        private String codePostal;
        private String ville;
        private Boolean prelevement;
        private Pays pays;
        private String avatarUrl;
        private CreditCardTerm creditCardTerm;

        /**
         * Starts with every property unset, so build() fails until setId is called.
         */
        Builder() {
        }

        /**
         * Copies all nineteen properties through the setters, and setId marks bit 0, so a builder
         * made from a user with a non-null id can build at once. Nested values and the services
         * list are shared with the source, not copied.
         */
        Builder(User source) {
            setId(source.getId());
            setAbonne(source.getAbonne());
            setServices(source.getServices());
            setType(source.getType());
            setFlagMailLemonde(source.getFlagMailLemonde());
            setClasseAbonnement(source.getClasseAbonnement());
            setNom(source.getNom());
            setPrenom(source.getPrenom());
            setCivilite(source.getCivilite());
            setPhoneNumber(source.getPhoneNumber());
            setEmail(source.getEmail());
            setProfession(source.getProfession());
            setDateDeNaissance(source.getDateDeNaissance());
            setCodePostal(source.getCodePostal());
            setVille(source.getVille());
            setPrelevement(source.getPrelevement());
            setPays(source.getPays());
            setAvatarUrl(source.getAvatarUrl());
            setCreditCardTerm(source.getCreditCardTerm());
        }

        /**
         * The only setter that updates set$. It does not check for null and leaves that to the
         * constructor.
         */
        @Override
        public User.Builder setId(Integer id) {
            this.id = id;
            set$.set(0);
            return this;
        }

        /**
         * This setter and the ones after it only store the value and never touch set$, so they
         * stay optional, and passing null clears a value set earlier.
         */
        @Override
        public User.Builder setAbonne(@Nullable Boolean abonne) {
            this.abonne = abonne;
            return this;
        }

        @Override
        public User.Builder setServices(@Nullable List<String> services) {
            this.services = services;
            return this;
        }

        @Override
        public User.Builder setType(@Nullable String type) {
            this.type = type;
            return this;
        }

        @Override
        public User.Builder setFlagMailLemonde(@Nullable Boolean flagMailLemonde) {
            this.flagMailLemonde = flagMailLemonde;
            return this;
        }

        @Override
        public User.Builder setClasseAbonnement(@Nullable String classeAbonnement) {
            this.classeAbonnement = classeAbonnement;
            return this;
        }

        @Override
        public User.Builder setNom(@Nullable String nom) {
            this.nom = nom;
            return this;
        }

        @Override
        public User.Builder setPrenom(@Nullable String prenom) {
            this.prenom = prenom;
            return this;
        }

        @Override
        public User.Builder setCivilite(@Nullable String civilite) {
            this.civilite = civilite;
            return this;
        }

        @Override
        public User.Builder setPhoneNumber(@Nullable String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        @Override
        public User.Builder setEmail(@Nullable String email) {
            this.email = email;
            return this;
        }

        @Override
        public User.Builder setProfession(@Nullable Profession profession) {
            this.profession = profession;
            return this;
        }

        @Override
        public User.Builder setDateDeNaissance(@Nullable String dateDeNaissance) {
            this.dateDeNaissance = dateDeNaissance;
            return this;
        }

        @Override
        public User.Builder setCodePostal(@Nullable String codePostal) {
            this.codePostal = codePostal;
            return this;
        }

        @Override
        public User.Builder setVille(@Nullable String ville) {
            this.ville = ville;
            return this;
        }

        @Override
        public User.Builder setPrelevement(@Nullable Boolean prelevement) {
            this.prelevement = prelevement;
            return this;
        }

        @Override
        public User.Builder setPays(@Nullable Pays pays) {
            this.pays = pays;
            return this;
        }

        @Override
        public User.Builder setAvatarUrl(@Nullable String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        @Override
        public User.Builder setCreditCardTerm(@Nullable CreditCardTerm creditCardTerm) {
            this.creditCardTerm = creditCardTerm;
            return this;
        }

        /**
         * Checks that the required id was supplied, then creates a new immutable user from the
         * current values. The builder stays usable afterwards, so calling build() again yields
         * another instance with the same values.
         */
        @Override
        public User build() {
            // With one required property, a cardinality below 1 means bit 0 is clear, which means
            // setId was never called.
            if (set$.cardinality() < 1) {
                // Positions match set$ bits, so propNames[0] names the property tracked by bit 0.
                String[] propNames = {"id"};
                StringBuilder missing = new StringBuilder();
                // Collects the name of each unset required property in bit order; with only id,
                // the message reads "Missing required properties: id".
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propNames[i]);
                    }
                }
                // A missing id fails here as IllegalStateException, while an id set to null fails
                // later in the constructor as NullPointerException.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments follow the constructor's parameter order exactly.
            return new AutoParcel_User(
                    this.id,
                    this.abonne,
                    this.services,
                    this.type,
                    this.flagMailLemonde,
                    this.classeAbonnement,
                    this.nom,
                    this.prenom,
                    this.civilite,
                    this.phoneNumber,
                    this.email,
                    this.profession,
                    this.dateDeNaissance,
                    this.codePostal,
                    this.ville,
                    this.prelevement,
                    this.pays,
                    this.avatarUrl,
                    this.creditCardTerm);
        }
    }

}
