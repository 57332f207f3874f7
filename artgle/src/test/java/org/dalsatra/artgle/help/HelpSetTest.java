package org.dalsatra.artgle.help;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.HelpSet;
import javax.help.Map;

import org.junit.Test;
import org.openide.filesystems.FileUtil;

/**
 * The help set that the start page's Help link opens: registered where the platform's JavaHelp module
 * looks (Services/JavaHelp), with the page of the id. (Outside the platform the module's own layer that
 * reads the registration is missing, so the registration is followed here by hand.)
 */
public class HelpSetTest {

    @Test
    public void registersAHelpSetWithTheStartPagesId() throws Exception {
        String ref = FileUtil.getConfigFile("Services/JavaHelp/org-dalsatra-artgle-help.xml").asText();
        // The registration gives the help set as an nbdocs: URL. The part after "nbdocs:/" is
        // looked up as a classpath resource through the test's own class loader.
        Matcher url = Pattern.compile("url=\"nbdocs:/([^\"]+)\"").matcher(ref);
        // The registration text is the failure message, so a failed match shows what was read.
        assertTrue(ref, url.find());
        ClassLoader loader = getClass().getClassLoader();
        HelpSet set = new HelpSet(loader, loader.getResource(url.group(1)));

        Map.ID id = Map.ID.create("org.dalsatra.artgle.help.index", set);
        assertTrue(set.getCombinedMap().isValidID(id.id, set));
        // This throws an IOException if the id maps to a page that is not on the classpath.
        set.getCombinedMap().getURLFromID(id).openStream().close(); // the page is there
    }
}
