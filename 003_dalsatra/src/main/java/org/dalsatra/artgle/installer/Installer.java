/*
 * Empty ModuleInstall subclass, so every module lifecycle hook keeps its inherited default.
 */
package org.dalsatra.artgle.installer;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {
}
