/*
 * A ModelStore specialised to User, adding no methods of its own.
 */
package com.accenture.montana.util.store;

import com.accenture.montana.model.user.User;

public interface UserStore extends ModelStore<User> {

}
