package co.we.torrent.other;

import co.we.torrent.data.core.filetree.FileTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to search into a tree, that implements {@link FileTree}
 */
public class FileTreeDepthFirstSearch<F extends FileTree<F>> {

    /**
     * Results and the target index live in fields and build up across calls, so each traversal
     * needs a fresh instance.
     */
    private F findResult;

    private List<F> leaves = new ArrayList<>();
    private Map<Integer, F> leavesAsMap = new HashMap<>();

    /**
     * -1 means no search is active. The first call stores the target index, and each return resets
     * it.
     */
    private int findIndex = -1;


    public FileTreeDepthFirstSearch() {
    }

    /**
     * Find node by index
     *
     * @param node - initial node
     * @param index - node's index
     * @return - find node with specified index
     */
    public F find(F node, int index) {
        // if tree empty - return
        if (node == null)
            return null;

        if (findIndex == -1)
            findIndex = index;

        // Stops descending once a node's index matches. If nothing matches on a fresh instance,
        // null is returned.
        if (node.getIndex() == findIndex) {
            findResult = node;
        } else {
            // Only directories are searched further, because file nodes have no children to visit.
            for (String name : node.getChildrenName()) {
                // if it's a directory find his children
                if (!node.isFile())
                    find(node.getChild(name), index);
            }
        }
        findIndex = -1;
        return findResult;
    }

    /**
     * Gets all leaf from file tree
     */
    public List<F> getLeaves(F node) {
        // if tree empty - return
        if (node == null)
            return null;

        // if found file - add to leaves
        if (node.isFile())
            leaves.add(node);

        // iterate over children
        for (FileTree<F> child : node.getChildren()) {
            // if it's a directory find his children
            if (!node.isFile())
                getLeaves((F) child);
        }

        // Returns null rather than an empty list when the root is null.
        return leaves;
    }

    /**
     * Gets all leaf from file tree as map
     * Map format: file index - file within index inside torrent - , Node instance - node from tree
     */
    public Map<Integer, F> getLeavesAsMap(F node) {
        // if tree empty - return
        if (node == null)
            return null;

        // if found file - add to leaves
        if (node.isFile())
            leavesAsMap.put(node.getIndex(), node);

        // iterate over children
        for (FileTree<F> child : node.getChildren()) {
            // if it's a directory find his children
            if (!node.isFile())
                getLeavesAsMap((F) child);
        }
        // Keyed by getIndex(). When two leaves share an index, the one visited last wins.
        return leavesAsMap;
    }
}
