package co.we.torrent.other;

import co.we.torrent.data.core.BencodeFileItem;
import co.we.torrent.data.core.filetree.BencodeFileTree;
import co.we.torrent.data.core.filetree.FileNode;
import co.we.torrent.data.core.filetree.FileTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds a directory tree from flat file paths. Directories get size 0, and only the last path
 * element becomes a file node.
 */
public class BencodeFileTreeUtils {

    public static BencodeFileTree buildFileTree(List<BencodeFileItem> itemList) {
        // Directory prefix of the previous item, kept with its trailing separator. For "a/b/c.txt"
        // it is "a/b/".
        String lastAddedFilePath = "";

        BencodeFileTree rootNode =
                new BencodeFileTree(FileTree.ROOT, 0, FileNode.Type.DIR);

        BencodeFileTree currentParent = rootNode;
        // clone list
        itemList = new ArrayList<>(itemList);
        // Sorting puts files of the same directory next to each other, which the prefix reuse
        // below depends on.
        Collections.sort(itemList);

        // loop over items
        for (final BencodeFileItem item : itemList) {
            String pathPart;

            // part elements of path
            if (!lastAddedFilePath.isEmpty() &&
                    item.getPath().regionMatches(false, 0, lastAddedFilePath, 0, lastAddedFilePath.length()))
                pathPart = item.getPath().substring(lastAddedFilePath.length());
            else {
                // No shared prefix, so the walk starts again from the root.
                pathPart = item.getPath();
                currentParent = rootNode;
            }
            String[] p_elems = FileIOUtils.parsePath(pathPart);
            // Example: "a/b/d.txt" after "a/b/c.txt" matches the prefix "a/b/".
            // Only "d.txt" is added, under the "b" node that is still currentParent.
            lastAddedFilePath = item.getPath().substring(0, item.getPath().length() - p_elems[p_elems.length - 1].length());

            for (int index = 0; index < p_elems.length; index++) {
                // A node that already exists is reused, so shared directories are created only
                // once.
                if (!currentParent.contains(p_elems[index]))
                    currentParent.addChild(makeObject(item.getIndex(), p_elems[index], item.getSize(),
                            currentParent, index == p_elems.length - 1));

                BencodeFileTree newParent = currentParent.getChild(p_elems[index]);
                // Only directories become the new parent, so a file never gets children.
                if (!newParent.isFile())
                    currentParent = newParent;
            }
        }
        // An empty list gives a root with no children.
        return rootNode;
    }

    /**
     * Get only the files from a file tree.
     *
     * @param fileTree the tree to use
     * @return the file nodes of the tree
     */
    public static List<BencodeFileTree> getFiles(BencodeFileTree fileTree) {
        return new FileTreeDepthFirstSearch<BencodeFileTree>().getLeaves(fileTree);
    }

    /**
     * Get only the files from a file tree as map.
     * Map format: file index - file within index inside torrent - , Node instance - node from tree
     *
     * @param fileTree the tree to use
     * @return the file nodes of the tree, keyed by file index
     */
    public static Map<Integer, BencodeFileTree> getFilesAsMap(BencodeFileTree fileTree) {
        return new FileTreeDepthFirstSearch<BencodeFileTree>().getLeavesAsMap(fileTree);
    }

    private static BencodeFileTree makeObject(int index, String name, long size, BencodeFileTree parent, boolean isFile) {
        if (isFile)
            return new BencodeFileTree(index, name, size, FileNode.Type.FILE, parent);
        else
            return new BencodeFileTree(name, 0, FileNode.Type.DIR, parent);
    }
}
