/*
 * Holds one parsed RSS channel: the Simple XML framework fills the title, link and item elements
 * into these fields. Callers then read them through the getters. Because strict is false, unmapped
 * elements inside the channel are ignored rather than failing the parse.
 */
package cyvolia.studio.baocongan.Model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RssChannel implements Serializable {


    @Element(name = "title", required = true)
    private String titleChannel;

    @Element(name = "link", required = true)
    private String linkChannel;


    /**
     * Inline means each item element sits directly inside the channel, with no wrapping list
     * element around them.
     */
    @ElementList(inline = true, name = "item", required = true)
    private ArrayList<RssFeedItem> itemList;

    public String getTitleChannel() {
        return titleChannel;
    }

    public ArrayList<RssFeedItem> getItemList() {
        return itemList;
    }

    public String getLinkChannel() {
        return linkChannel;
    }

    public void setItemList(ArrayList<RssFeedItem> itemList) {
        this.itemList = itemList;
    }

    public RssChannel(ArrayList<RssFeedItem> itemList) {
        this.itemList = itemList;
    }

    public RssChannel() {

    }
}
