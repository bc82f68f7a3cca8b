/*
 * Declares an empty interface that adds no members beyond those inherited from BaseType.
 */
package app.shared;

import base.BaseType;

public interface SharedType extends BaseType {

}
