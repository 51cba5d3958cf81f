/*
 * Describes one vendor as a Realm object keyed by id, with contact details, media and social
 * links, and service text. Most getters return fields as stored. A few fill gaps: the company name
 * falls back to the photographer name, a missing logo to a fixed placeholder image URL, and a
 * missing contact to "". The market-since text gets a "Since" prefix when it lacks the word.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VendorBean extends RealmObject {
    @PrimaryKey
    private int id;
    private String company_name;
    private String photographer_name;
    private String contact;
    private String other_contact;
    private String email;
    private String logo_url;
    private String watermark_url;
    private String background_url;
    private String address;
    private String area;
    /**
     * City and state are numeric codes here, unlike the text city and state on ProgramsBean.
     */
    private int city;
    private int state;
    private String services;
    private String since_in_market;
    private String website_url;
    private String facebook_page_url;
    private String vimeo_url;
    private String youtube_url;
    private String instagram_url;
    private String categories;
    private String pricing;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotographer_name() {
        return photographer_name;
    }

    public String getCompany_name() {
        if (company_name == null) {
            // A null company_name yields the photographer name instead, which may itself be null.
            return getPhotographer_name();
        }
        return company_name;
    }

    public String getLogo_url() {
        if (logo_url == null) {
            return "http://vignette3.wikia.nocookie.net/simpsons/images/6/60/No_Image_Available.png";
        }
        return logo_url;
    }

    public String getServices() {
        return services;
    }

    public String getSince_in_market() {
        // Null gives ""; a value v without the lowercase word "since" becomes "Since v", and text
        // that already contains it is returned unchanged.
        if (since_in_market == null) {
            return "";
        }
        if (!since_in_market.contains("since")) {
            return "Since " + since_in_market;
        }
        return since_in_market;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public String getFacebook_page_url() {
        return facebook_page_url;
    }

    public String getYoutube_url() {
        return youtube_url;
    }

    public String getInstagram_url() {
        return instagram_url;
    }

    public String getVimeo_url() {
        return vimeo_url;
    }

    public String getContact() {
        if (contact == null) {
            return "";
        }

        return contact;
    }
}
