/*
 * Represents one RSS item. Simple XML fills title, description, link and pubDate from the feed,
 * while the image and category fields are set only through setters. The description holds HTML, so
 * getDescription and getImage parse it with jsoup on every call. Items pass between Android
 * components as Parcels: writeToParcel writes them, and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package cyvolia.studio.baocongan.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class RssFeedItem implements Parcelable {

    public static final Creator<RssFeedItem> CREATOR = new Creator<RssFeedItem>() {
        @Override
        public RssFeedItem createFromParcel(Parcel in) {
            return new RssFeedItem(in);
        }

        @Override
        public RssFeedItem[] newArray(int size) {
            return new RssFeedItem[size];
        }
    };

    @Element(name = "title", required = true)
    private String title;
    @Element(name = "description", required = true)
    private String description;
    @Element(name = "link", required = true)
    private String link;
    /**
     * Not mapped from the XML, so it stays null until setImageNews is called or getImage finds an
     * img tag.
     */
    private String imageNews;
    private String imageWebRSS;

    private String headcate;
    private int cate;
    @Element(name = "pubDate", required = true)
    private String publicationDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, publicationDate,
     * description, link, imageNews, imageWebRSS, headcate, then cate. Changing one side without
     * the other shifts every later value.
     */
    protected RssFeedItem(Parcel in) {
        title = in.readString();
        publicationDate = in.readString();
        description = in.readString();
        link = in.readString();
        imageNews = in.readString();
        imageWebRSS = in.readString();
        headcate = in.readString();
        cate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageWebRSS() {
        return imageWebRSS;
    }

    public void setImageWebRSS(String imageWebRSS) {
        this.imageWebRSS = imageWebRSS;
    }



    public String getTitle() {
        return title;
    }

    /**
     * Parses the stored HTML on each call and returns only the visible text, so "<p>Hi
     * <b>you</b></p>" yields "Hi you".
     */
    public String getDescription() {
        Document d = Jsoup.parse(description);
        return d.body().text();
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        // Take the first image embedded in the description HTML, if any
        Document d = Jsoup.parse(description);
        org.jsoup.nodes.Element elt = d.select("img").first();
        // This has a side effect: a found src replaces imageNews. With no base URI, a relative src
        // such as "/a.jpg" resolves to an empty string. With no img tag, the earlier imageNews
        // value is returned unchanged.
        if (elt != null) {
            imageNews = elt.absUrl("src");
        }
        return imageNews;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageNews(String imageNews) {
        this.imageNews = imageNews;
    }

    public String getHeadcate() {
        return headcate;
    }

    public void setHeadcate(String headcate) {
        this.headcate = headcate;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getImageNews() {
        return imageNews;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public RssFeedItem(String title, String description, String publicationDate) {
        this.title = title;
        this.description = description;
        this.publicationDate = publicationDate;
    }

    public RssFeedItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(publicationDate);
        dest.writeString(description);
        dest.writeString(link);
        dest.writeString(imageNews);
        dest.writeString(imageWebRSS);
        dest.writeString(headcate);
        dest.writeInt(cate);
    }
}
