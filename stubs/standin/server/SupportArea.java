/*
 * Stand-in for the support server (not here): the paths under /tqir/tjtt/support/ that SupportApi
 * calls: the personal page's ad tips from data/ad_tips.json, and the guide pages to show
 * (data/guide_pages.json).
 */
package standin.server;

public class SupportArea implements Area {

    @Override
    public Object answer(String path, Request request) {
        switch (path) {
            case "adTips":
                return LocalServer.ok(Store.data("ad_tips"));
            case "guidPage":
                return LocalServer.ok(Store.data("guide_pages"));
            default:
                return null;
        }
    }
}
