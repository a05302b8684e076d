package it.words.search.folding;

/** Listens for the start and end of a fold. */
public interface OnFoldListener {
  /** Called when a fold starts. */
  public void onStartFold();

  /** Called when a fold ends. */
  public void onEndFold();
}
