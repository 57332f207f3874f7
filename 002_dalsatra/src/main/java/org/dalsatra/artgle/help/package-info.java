/** The program's help set: the start page's Help link opens its page org.dalsatra.artgle.help.index. */
@HelpSetRegistration(helpSet = "artgle-hs.xml", position = 3100)
package org.dalsatra.artgle.help;

import org.netbeans.api.javahelp.HelpSetRegistration;
