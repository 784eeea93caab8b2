/*
 * Empty serializable base type that ServerInfo extends.
 */
package app.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public BaseModel() {}
}
