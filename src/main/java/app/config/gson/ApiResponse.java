/*
 * Empty marker interface tagged with TypeMarker; it declares no methods of its own.
 */
package app.config.gson;

import app.annotation.TypeMarker;

@TypeMarker
public interface ApiResponse {
}
