package io.rong.imkit;

/**
 * The body of a PPProfileMessage: the card of one user (id, portrait image, nickname).
 */
public class PPProfileEntity {
    private String id;
    private String image;
    private String nick;

    public PPProfileEntity(String id, String image, String nick) {
        this.id = id;
        this.image = image;
        this.nick = nick;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
