/*
 * Holds one downloadable sound's texts, file id, file name, update link and enabled flag, along
 * with its list view. copy and clone both return a new item with the same field values and the
 * same list view.
 */
package com.studio.components.library;

final class SoundItem
{
  public String head;
  public boolean enabled;
  public String title;
  public String fileId;
  public String updateLink;
  public String fileName;
  final BookSoundDownloadListView listView;

  SoundItem(BookSoundDownloadListView bookSoundDownloadListview)
  {
    listView = bookSoundDownloadListview;
  }

  public final SoundItem copy()
  {
    SoundItem copy = new SoundItem(this.listView);
    copy.head = head;
    copy.enabled = enabled;
    copy.title = title;
    copy.fileId = fileId;
    copy.updateLink = updateLink;
    copy.fileName = fileName;
    return copy;
  }

  @Override
  public final Object clone()
  {
    return copy();
  }

}
