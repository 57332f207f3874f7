/*
 * Service for User entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.User;

public interface UserService extends GenericService<User> {
}
