/*
 * Placeholder info that BaseAd returns while it has no delegate: empty strings, -1 for every
 * integer field and 0.0 for the ratio, so callers and event reports can read ad info without null
 * checks.
 */
package app.ads.core;

import app.oaid.IdInfo;
import codec.StringDecoder;

public class EmptyAdInfo implements IdInfo {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getCode() {
        return -1;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public int getLevel() {
        return -1;
    }

    @Override
    public double getRatio() {
        return 0.0d;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String toString() {
        // Joins level, ratio, type, code and label in that order between decoded labels; since all
        // values are fixed, every instance prints the same text.
        return StringDecoder.decode(new byte[] {
        }, new byte[] {
        }) + this.getLevel() +
               StringDecoder.decode(new byte[] {
               }, new byte[] {
               }) + this.getRatio() +
               StringDecoder.decode(new byte[] {
               }, new byte[] {
               }) + this.getType() +
               StringDecoder.decode(new byte[] {
               }, new byte[] {
               }) + this.getCode() +
               StringDecoder.decode(new byte[] {
               }, new byte[] {
               }) + this.getLabel() + "']";
    }
}
