package compat;

/** The image a decode is for. */
public interface DecodeRequest {
}
