/*
 * Empty package-private interface carrying @KeepMember and declaring no members.
 */
package retrofit2.converter.gson;

import app.meta.KeepMember;

@KeepMember
interface d_2 {}
